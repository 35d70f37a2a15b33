package EvriVex;

import java.awt.Font;

/**
 * The top-level owner of the sessions and controls, with their shared settings.
 */
public class EvriVex_2 {

    /**
     * Font family of the controls: a logical font that every machine has.
     */
    public static final String IPMI_DEFAULT_FONT = Font.DIALOG;
}
