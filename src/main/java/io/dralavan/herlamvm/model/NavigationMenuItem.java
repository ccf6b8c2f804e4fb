/*
 * Describes the entries of a navigation menu and supplies the fixed list of them. Each item holds
 * a title, a body text, a drawable resource id and an ItemType. getItems builds five such items,
 * taking three of the bodies from the static text builders below, and returns them in display
 * order. The HTML bodies use tags such as p, b and br. No field changes after construction, and
 * toString exposes the title, so widgets that render objects through toString show it.
 */
package io.dralavan.herlamvm.model;

import io.dralavan.herlamvm.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Only the constructor assigns fields and only getters are public, so an item keeps the values it
 * was built with. It implements Serializable so an item can pass through Serializable-based
 * channels such as a Bundle; every field is a String, an int or an enum, and each of these is
 * serializable.
 */
public class NavigationMenuItem implements Serializable {

    /**
     * Fixed serial id. If the field set changes in an incompatible way while this id stays the
     * same, items serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -6099312954099962806L;
    private String title;
    /**
     * For the Acerca, Ayuda and Términos entries this holds HTML markup, which must be parsed as
     * HTML to show formatted; the General and Bluetooth entries hold a plain sentence.
     */
    private String body;
    /**
     * An R.drawable resource id, not a Drawable object; callers resolve it against resources
     * before drawing.
     */
    private int drawableIcon;
    private ItemType type;
    /**
     * ABOUTUS is shared by three entries: Acerca, Ayuda and Términos y Condiciones. Code that must
     * tell those three apart has to use the title or the list position, not the type.
     */
    public enum ItemType{BLUETOOTH, ABOUTUS, GENERAL}

    /**
     * Stores the arguments as given, with no checks. A null title makes toString return null, and
     * resourceId is not validated as a drawable.
     */
    public NavigationMenuItem(String title, String body, int resourceId, ItemType type) {
        this.title = title;
        this.body = body;
        this.drawableIcon = resourceId;
        this.type = type;
    }


    public String getTitle() { return this.title; }
    /**
     * Returns the raw resource id passed to the constructor.
     */
    public int getIcon() { return this.drawableIcon; }
    public String getBody() {return this.body; }
    public ItemType getType() { return this.type; }


    /**
     * Builds a new list on every call, so a caller may reorder or remove entries without affecting
     * later calls, and the three body builders run again each time. The order is fixed: General at
     * index 0, Bluetooth at 1, Acerca at 2, Ayuda at 3 and Términos y Condiciones at 4, so a list
     * position maps to an entry in that order.
     */
    public static ArrayList<NavigationMenuItem> getItems() {
        ArrayList<NavigationMenuItem> mItemList = new ArrayList<NavigationMenuItem>();

        // The first two entries have plain one-line bodies. GENERAL and BLUETOOTH are each used
        // once, so for these two the type alone identifies the entry.
        mItemList.add(new NavigationMenuItem("General", "Ajustes Generales", R.drawable.ic_settings_cell_white_24dp, ItemType.GENERAL));
        mItemList.add(new NavigationMenuItem("Bluetooth", "Conexión a los dispositivos seridores de datos para la comunicación", R.drawable.ic_bluetooth_white_24dp, ItemType.BLUETOOTH));
        // The remaining bodies come from the static builders, which are evaluated here, at list
        // construction time.
        mItemList.add(new NavigationMenuItem("Acerca", getContactItemText(), R.drawable.ic_redeem_white_24dp, ItemType.ABOUTUS));
        mItemList.add(new NavigationMenuItem("Ayuda", getHelpBody(), R.drawable.baseline_mood_white_24, ItemType.ABOUTUS));
        mItemList.add(new NavigationMenuItem("Términos y Condiciones", getTerms(), R.drawable.baseline_announcement_white_24, ItemType.ABOUTUS));

        return mItemList;
    }

    /**
     * Returns only the title. An adapter or log that prints an item therefore shows, for example,
     * General rather than the default class name and hash code.
     */
    public String toString() {
        return this.getTitle();
    }

    /**
     * Builds the About body by appending HTML fragments in order: the application description, a
     * contact block, version lines and a closing paragraph.
     */
    public static String getContactItemText(){
        // Starts empty so that each later += adds one section. The order of the appends is the
        // order in which the sections are displayed.
        String contactItem="";
        contactItem += "<p><b>1 .Sobre la aplicación:</b></p>Es una herramienta Android de monitoreo de ventilación mecánica controlada por volumen, que se comunica a través de bluetooth con los ventiladores Herlam Modelo O-Vent BT  mediante un protocolo de comunicación propietario de la firma HERLAM. Su uso es exclusivo para médicos veterinarios certificados y con conocimientos en el área de anestesia y analgesia veterinaria, y tiene por finalidad la representación gráfica de las curvas de ventilación para su análisis, el cálculo y presentación de los parámetros ventilatorios, y sus seteos configurados durante la operación. La versión de descarga en Smartphone adecúa a su pantalla el panel de información no permitiéndose la representación gráfica de las curvas de ventilación mecánica";

        // The contact lines are joined with br tags, so each one sits on its own line once
        // rendered.
        contactItem += "</br><br/><br/><p><b>2 .Información de Contacto:</b></p>Email: contacto@fabricante.example" +
                "<br/>Site: www.fabricante.example" +
                "<br/>Tel.: +54 9 11 5550-0100";

        // The version lines are fixed text, not read from the installed package or from the
        // connected device, so they change only when this text is edited.
        contactItem += "<br/><br/><br/>Versión APK: "+"Monitor de ventilación mecánica: V.1.0";
        contactItem += "<br/> Versión Firmware: Ventilador Herlam O-Vent BT: V.6.0 o superior.";

        contactItem += "</br><p>2020. Herlam Anestesia Arg.</p>";

        return contactItem;
    }

    /**
     * Returns the Help body as a single expression of concatenated literals, which the compiler
     * folds into one constant string. The sections run from the application description through
     * functional notes to a glossary. In the glossary, each abbreviation is wrapped in b tags and
     * each definition ends with a br tag, so every term renders bold on its own line.
     */
    public static String getHelpBody (){
        String helpItemBody =
                "<p><b>1 .Sobre la aplicación:</b></p>Es una herramienta Android de monitoreo de ventilación mecánica controlada por volumen, que se comunica a través de bluetooth con los ventiladores Herlam Modelo O-Vent BT  mediante un protocolo de comunicación propietario de la firma HERLAM. Su uso es exclusivo para médicos veterinarios certificados y con conocimientos en el área de anestesia y analgesia veterinaria, y tiene por finalidad la representación gráfica de las curvas de ventilación para su análisis, el cálculo y presentación de los parámetros ventilatorios, y sus seteos configurados durante la operación. La versión de descarga en Smartphone adecúa a su pantalla el panel de información no permitiéndose la representación gráfica de las curvas de ventilación mecánica.<br/>" +
                        "<br/>1.1  Características funcionales: <br/>" +
                        "<br/>Los ventiladores Herlam Mod. O-Vent utilizan sensores de medición proximal, Neonatales y Pediátricos, para la determinación del Flujo, Presión y Volumen Corriente.<br/>" +
                        "La calibración de los dispositivos aunados en el equipo, y sus elementos sensores pueden introducir errores metrológicos con el uso. Por lo cual todos los valores obtenidos deben ser siempre verificados.<br/>" +
                        "<br/>1.2 Abreviaturas:<br/>" +
                        "<br/><b>VCV:</b> Ventilación Controlada por Volumen.<br/>" +
                        "<b>C:</b> Modo de disparo Controlado.<br/>" +
                        "<b>A:</b> Modo de disparo Asistido. <br/>" +
                        "<b>AC:</b> Modo de disparo Asistido-Control.<br/>" +
                        "<b>Sensibilidad:</b> Presión negativa para producir el disparo en modo Asistido y Asistido-Control.<br/>" +
                        "<b>Paw:</b> Presión de la vía aérea.<br/>" +
                        "<b>Fcia.(RR):</b> Frecuencia ventilatoria.<br/>" +
                        "<b>VT:</b> Volumen Tidal.<br/>" +
                        "<b>VM:</b> Volumen Minuto.<br/>" +
                        "<b>PM:</b> Presión Media de la vía aérea. <br/>" +
                        "<b>I.E:</b> Relación inspiración espiración.<br/>" +
                        "<b>ti: </b> Tiempo inspiratorio.<br/>" +
                        "<b>te: </b>Tiempo espiratorio.<br/>" +
                        "<b>PAUSA Insp.:</b> Pausa inspiratoria aplicada al tiempo inspiratorio.<br/>" +
                        "<b>Paw ip:</b> Presión de vía aérea inspiratoria pico.<br/>" +
                        "<b>DP:</b> Driving Pressure. Presión de distensión. <br/>" +
                        "<b>Pplat:</b> Presión de Plateau.<br/>" +
                        "<b>Raw:</b> Resistencia de la vía aérea.<br/>" +
                        "<b>PEEP:</b> Presión positiva al final de la espiración.<br/>" +
                        "<b>Cest.:</b> Compliance estática.<br/>" +
                        "<b>Cdin.:</b> Compliance dinámica.<br/>" +
                        "<b>Al.Paw:</b> Alarma activa de la presión de la vía aérea (Paw), con eliminación de presión excedente.<br/>" ;

        return  helpItemBody;
    }

    /**
     * Builds the terms-and-conditions body with repeated +=, one heading or paragraph per append,
     * in the order it is displayed. The order is: opening clauses, user obligations, app
     * functions, contact address, liability, intellectual property, duration, and applicable
     * jurisdiction.
     */
    public static String getTerms(){
        // The title paragraph comes first; every later section is appended after it.
        String termsDesciption="<p><b>Termino y condiciones:</b></p><br/>";

        // The opening clauses sit inside a single p element, with br tags separating the sentences
        // within it.
        termsDesciption += "<p>" +
                "La descarga y uso de la App atribuye la condición de Usuario de la misma (en adelante, el “Usuario”) e implica la aceptación plena, sin reservas y en su totalidad de los presentes términos y condiciones de uso de la App (en adelante, las “Condiciones Generales”). Por ello, GRUPO HERLAM SRL (en adelante “HERLAM”).  recomienda a los Usuarios leer detenidamente las presentes Condiciones Generales antes de utilizar la App.<br/>" +
                "Las presentes Condiciones Generales regulan junto con la Política de Privacidad el uso de la App por parte del Usuario y la relación entre este último y HERLAM. Las Condiciones Generales han sido redactadas de conformidad con lo dispuesto en la normativa vigente aplicable en materia de Internet, comercio electrónico y protección de datos, entre otras.<br/>" +
                "El acceso y descarga de la App son totalmente gratuitos salvo en lo relativo al coste de la conexión a través de la red de telecomunicaciones suministrada por el proveedor de acceso contratado por el Usuario." +
                "</p>" ;

        // Section headings are wrapped in p and b tags, so they render as bold paragraphs set
        // apart from the body lines that follow.
        termsDesciption += "<p><b>UTILIZACIÓN DE LA APP POR EL USUARIO</b></p>" ;
        termsDesciption += "El Usuario deberá ser mayor de edad para descargarse la App y deberá usar la App y sus contenidos conforme a las presentes Condiciones Generales, la buena fe y la legislación vigente aplicable.<br/>" ;
        termsDesciption += "El Usuario será el único responsable frente a HERLAM y/o terceros del uso que realice de la App y/o de sus contenidos. En ningún caso y bajo ningún concepto asumirá HERLAM responsabilidad alguna derivada del uso de la App que realice el Usuario, especialmente en los casos en que dicho uso se realice incumpliendo lo dispuesto en las presentes Condiciones Generales y/o la normativa vigente aplicable.<br/>" ;
        termsDesciption += "Queda asimismo expresamente prohibido cualquier uso fraudulento abusivo, ilícito o contrario a la buena fe de la App y/o sus contenidos. En consecuencia y sin carácter limitativo el Usuario deberá abstenerse de:<br/>" ;
        // The prohibitions are plain lines that start with a hyphen, not HTML list markup, so they
        // render as ordinary text lines.
        termsDesciption += "-       Reproducir, distribuir, comunicar públicamente, transformar o modificar la App o cualquiera de sus contenidos, incluidas las presentes Condiciones Generales, independientemente del fin de dicho uso, sin autorización previa y por escrito de HERLAM.<br/>" ;
        termsDesciption += "-       Realizar cualquier tipo de actividad ilícita, fraudulenta, contraria a las presentes Condiciones, la legislación vigente y/o la buena fe o que impida y/o dificulte la correcta utilización de la App o sus contenidos.<br/>" ;
        termsDesciption += "-       Vincular o reproducir la App o sus contenidos desde webs, plataformas, foros, chats, blogs o redes sociales ajenas que sean contrarias a la ley, ofensivas o atentatorias contra la dignidad humana, los derechos fundamentales o la propia Empresa y/o sean susceptibles de ser consideradas como delictivas.<br/>" ;
        // The three br tags after the last prohibition leave a visible gap before the next
        // heading.
        termsDesciption += "-       Introducir y/o difundir en la App contenidos que atenten contra los derechos humanos y la dignidad de las personas como por ejemplo contenido racista, xenófobo, pornográfico o que supongan apología del terrorismo.<br/> <br/> <br/>";

        // This heading is plain text followed by line breaks instead of a p and b heading, so it
        // renders without bold.
        termsDesciption += "FUNCIONALIDADES DE LA APP<br/> <br/>";
        termsDesciption += "Es una herramienta Android de monitoreo de ventilación mecánica controlada por volumen, que se comunica a través de bluetooth con los ventiladores Herlam Mod. O-Vent BT  mediante un protocolo de comunicación propietario de la firma. Su uso es exclusivo para médicos veterinarios certificados y con conocimientos en el área de anestesia y analgesia veterinaria, y tiene por finalidad la representación gráfica de las curvas de ventilación para su análisis, el cálculo y presentación de los parámetros ventilatorios, y sus seteos configurados durante la operación. La versión de descarga en Smartphone adecua a su pantalla el panel de información no permitiéndose la representación gráfica de las curvas de ventilación mecánica<br/>" ;
        termsDesciption += "Los ventiladores Herlam Mod. O-Vent utilizan sensores de medición proximal, Neonatales y Pediátricos, para la determinación del Flujo, Presión y Volumen Corriente.<br/>" ;
        termsDesciption += "La calibración de los dispositivos aunados en el equipo, y sus elementos sensores pueden introducir errores metrológicos con el uso. Por lo cual todos los valores obtenidos deben ser siempre verificados.<br/><br/>"  ;

        termsDesciption += "<p>EMAIL DE CONTACTO</p>" ;
        termsDesciption += "Ante cualquier duda o consulta o solicitar más información sobre la App, así como para cualquier sugerencia, el Usuario puede contactar con HERLAM a través de la dirección de correo electrónico info@fabricante.example<br/><br/>" ;

        termsDesciption += "<p><b>RÉGIMEN DE RESPONSABILIDAD Y GARANTÍAS</b></p>" ;
        termsDesciption += "HERLAM no garantiza la disponibilidad en todo momento del acceso y continuidad del funcionamiento de la App. Por ello, HERLAM no responderá de los daños y perjuicios causados al Usuario que se deriven como consecuencia de la indisponibilidad, fallos de acceso y falta de continuidad de la App.<br/>" ;
        termsDesciption += "Aunque la App incorpora las salvaguardas adecuadas para protegerla y utiliza la tecnología estándar del sector para mantener y mejorar su seguridad e integridad y la de la información que contiene, Internet no es un medio inexpugnable.<br/>" ;
        termsDesciption += "En todo caso es responsabilidad del Usuario proteger su dispositivo móvil frente a posibles virus, malware, ataques de terceros o cualquier otro elemento informático dañino que pudiera afectar a su dispositivo móvil, habilitando para ello herramientas adecuadas para la detección y desinfección de programas informáticos dañinos.<br/>" ;
        termsDesciption += "HERLAM no puede garantizar siempre y en todo momento la exactitud de la información contenida en la App.<br/>" ;
        termsDesciption += "El Usuario responderá ante HERLAM y/o cualquier tercero de cualquier daño y/o perjuicio causado a la Empresa o a terceros derivado directa o indirectamente de cualquier uso que haga de la App y/o de su contenido contraviniendo lo dispuesto en las presentes Condiciones Generales, la legislación vigente aplicable, el orden público y/o la buena fe.<br/> <br/>" ;

        termsDesciption += "<p><b>DERECHOS DE PROPIEDAD INTELECTUAL E INDUSTRIAL</b></p>" ;
        termsDesciption += "La App y todo su contenido, son objeto de protección en aplicación de la normativa vigente en materia de Propiedad Intelectual y/o Industrial. HERLAM tiene todos los derechos de Propiedad Intelectual e Industrial sobre la App y sus contenidos.<br/>" ;
        termsDesciption += "Queda prohibida cualquier forma de reproducción, distribución, comunicación pública, transformación, puesta a disposición y, en general, cualquier otro uso y/o acto de explotación de la App y/o de sus contenidos, tenga o no fines comerciales, sin el previo consentimiento previo y expreso de HERLAM. Al descargarse la App, HERLAM concede al Usuario una licencia temporal no exclusiva de uso de la App y sus contenidos personal e intransferible con la única finalidad de que el Usuario pueda usar la App y sus contenidos en los términos y condiciones contenidos en las presentes Condiciones Generales.<br/>" ;
        termsDesciption += "HERLAM se reserva todos los derechos de Propiedad Intelectual e Industrial sobre la App y sus contenidos. En ningún caso y bajo ningún concepto la descarga y/o acceso constituyen o suponen una cesión de ningún tipo por parte de la Empresa de los derechos de Propiedad Intelectual o Industrial de la App o sus contenidos.<br/> <br/>" ;

        termsDesciption += "<p><b>DURACIÓN Y MODIFICACIÓN</b></p>" ;
        termsDesciption += "Las presentes Condiciones Generales estarán vigentes durante el tiempo que estén expuestas a los Usuarios, de manera que en cuanto sean modificadas o actualizadas total o parcialmente, las presentes condiciones dejarán de estar vigentes, siendo las nuevas condiciones de uso las que pasen a regular el uso de la aplicación.<br/>" ;
        termsDesciption += "HERLAM se reserva la facultad de revisar, modificar o actualizar en cualquier momento las presentes Condiciones Generales, en cuyo caso informará debidamente a los Usuarios de dicho cambio con el fin de que puedan aceptar los nuevos términos y condiciones.<br/> <br/>" ;

        termsDesciption += "<p><b>FUERO Y LEY APLICABLE </b></p>" ;
        termsDesciption += "Para cualquier cuestión judicial que pudiere derivarse del uso de la Aplicación, los Usuarios, y HERLAM se someterán a la jurisdicción de la provincia de Buenos Aires, partido de la matanza. La partes se someten a su jurisdicción, haciendo renuncia expresa a cualquier otra que pudiese corresponder, para la resolución de los conflictos y con renuncia de cualquier otro fuero, a los juzgados y tribunales del domicilio del usuario. <br/>" ;

        // Nothing is cached, so every call, including each call to getItems, concatenates all the
        // sections again.
        return termsDesciption;
    }
}
