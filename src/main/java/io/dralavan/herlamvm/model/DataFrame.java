package io.dralavan.herlamvm.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class stores and digests to dataframe (frame) obtained from the TransmissionService and
 * storing them in this order to be fetched from another class.
 */
public class DataFrame {
    /* Consts */
    public final static String DEFAULT_EMPTY_FRAME = "-";
    /* Members */
    private static DataFrame mInstance = null;
    private String readMessage;
    private int messageLength;
    private char currentChar;
    private StringBuffer symbols = new StringBuffer();
    private String frame;
    private boolean begin = false;
    private boolean ended = false;
    private List<String> framePool = Collections.synchronizedList(new ArrayList<>());
    private String frameFromPool;

    private DataFrame() {
    }

    /**
     * This function is used for the singleton pattern of this class.
     * @return mInstance The single instance, created on first use.
     */
    public static DataFrame getInstance() {
        if (mInstance == null) {
            mInstance = new DataFrame();
        }
        return mInstance;
    }

    private int iterator;
    public final static char SYMBOL_START = 'E';
    public final static char SYMBOL_END = 'F';

    /**
     * Decodes bytes with the platform charset. The begin, ended and symbols state carries over
     * between calls, so "xxE12" and then "3Fyy" yield the single frame "E123F", and text before
     * 'E' is dropped.
     */
    public void parse(int bytes, byte[] buffer) {
        readMessage = new String(buffer, 0, bytes);
        messageLength = readMessage.length();
        // Only the pool is locked. The parse state lives in fields, so parse must not run on two
        // threads at once.
        for (iterator = 0; iterator < messageLength; iterator++) {
        	currentChar = readMessage.charAt(iterator);
            if (currentChar == SYMBOL_START)
                begin = true;
            else if (begin && currentChar == SYMBOL_END)
                ended = true;

            if (begin) {
            	symbols.append(currentChar);

                if (ended) {
                	// Same lock as getFrameFromPool, so adding and taking frames never interleave.
                	synchronized(framePool) {
                    	frame = symbols.toString();
                        framePool.add(frame);
                        symbols.setLength(0);
                        begin = false;
                        ended = false;
                	}
                }
            }
        }
    }

    /**
     * Gets a frame from the pool of non-digested frames.
     * @return String dataframe
     */
    public String getFrameFromPool() {
    	// First in, first out. Returns null when the pool is empty.
    	synchronized(framePool) {
    		if (framePool.size() > 0)
    			frameFromPool = framePool.remove(0);
    		else
    			frameFromPool = null;
            return frameFromPool;
    	}
    }

    @Override
    public String toString() {
        // The synchronized list's toString locks the same list used above.
        return framePool.toString();
    }
}
