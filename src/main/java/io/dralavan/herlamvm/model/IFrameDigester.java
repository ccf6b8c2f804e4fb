package io.dralavan.herlamvm.model;

/**
 * Implementations get one frame string per call and update their display from it.
 */
public interface IFrameDigester{
    /**
     * Takes the string from the transmisionService and shows the labels and values updated to the
     * user.
     * @param frame
     */
    public void digest(String frame);
}
