package EvriVex;

/**
 * Listener between a ComboTab and its sub-tabs. Both methods do nothing by default, so an
 * implementer overrides only the one it needs.
 */
public interface ComboTabListener {

    /**
     * Changes the toolbar's status: one of ComboTab's TOOLBAR_* values.
     * @param whichAction
     */
    default void toolbarStatus(int whichAction) {
    }

    /**
     * Tells of a toolbar button click (one of ComboTab's BUTTON_* values) or of TAB_CHANGE.
     * @param whichAction
     */
    default void toolbarAction(int whichAction) {
    }
}
