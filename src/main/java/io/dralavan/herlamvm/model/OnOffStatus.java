package io.dralavan.herlamvm.model;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * Modelo de Status de conexion y comunicaciones.
 *
 * Definicion del estado y su resultado grafico
 * asociado (Previamente cargado).
 *
 */
public class OnOffStatus {
    private String currentStatus;
    private Drawable drawableImg;

    public OnOffStatus(String status, Drawable imgDrawable) {
        this.currentStatus = status;
        this.drawableImg = imgDrawable;
    }

    public String getCurrentStatus() { return currentStatus; }
    public Drawable getImg() { return drawableImg; }

    /**
     * Compares only the status text and ignores the drawable. Two null texts count as equal, but
     * item itself must not be null.
     */
    public boolean equals(OnOffStatus item) {
        return TextUtils.equals(this.currentStatus, item.getCurrentStatus());
    }
}
