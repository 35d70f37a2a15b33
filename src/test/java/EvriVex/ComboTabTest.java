/*
 * Tests ComboTab by walking its component tree. The tree checked is a JScrollPane at CENTER
 * showing the current sub-tab, and a panel at NORTH holding the shown toolbar at WEST and, at
 * EAST, a group panel made of the loading label first, one separator and the combobox last. Each
 * test starts from three RecordingTabs with one, five and zero buttons. It then acts through the
 * combobox, the buttons or toolbarStatus. The helpers at the end cast to that exact layout, so a
 * changed layout fails with ClassCastException or NullPointerException rather than an assertion.
 */
package EvriVex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JToolBar;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ComboTabTest {

    /** A sub-tab that records the actions its ComboTab sends it. */
    static class RecordingTab extends JPanel implements ComboTabListener {
        private static final long serialVersionUID = 1L;
        /**
         * Kept in arrival order, so the last element is the most recent action.
         */
        final List<Integer> actions = new ArrayList<>();

        @Override
        public void toolbarAction(int whichAction) {
            actions.add(whichAction);
        }
    }

    private ComboTab comboTab;
    private RecordingTab first;
    private RecordingTab second;
    private RecordingTab third;

    @BeforeEach
    void addThreeSubTabs() {
        comboTab = new ComboTab();
        first = new RecordingTab();
        second = new RecordingTab();
        third = new RecordingTab();
        comboTab.addSubTab(first, "First", ComboTab.BUTTON_GET);
        comboTab.addSubTab(second, "Second", ComboTab.BUTTON_GET, ComboTab.BUTTON_SAVE,
                ComboTab.BUTTON_ADD_USER, ComboTab.BUTTON_DEL, ComboTab.BUTTON_REFRESH);
        comboTab.addSubTab(third, "Third");
        // Called after all three adds, so the first sub-tab is expected to be shown.
        comboTab.resetDefaultTab();
    }

    @Test
    void choosingAnItemShowsThatSubTabAndItsToolbar() {
        assertSame(first, scrollPane().getViewport().getView());
        assertEquals(0, comboTab.getCurrentTabIndex());
        // Two children means only the shown toolbar and the group panel; toolbars built by earlier
        // adds must not remain.
        assertEquals(2, toolbarPanel().getComponentCount(), "no toolbar left over from the adds");

        combobox().setSelectedIndex(1);
        assertSame(second, scrollPane().getViewport().getView());
        assertEquals(1, comboTab.getCurrentTabIndex());
        assertEquals(5, shownToolbar().getComponentCount());
        assertEquals(2, toolbarPanel().getComponentCount(), "one toolbar beside the combobox group");
        // contains is used because the list may hold other entries besides TAB_CHANGE.
        assertTrue(second.actions.contains(ComboTab.TAB_CHANGE));
    }

    @Test
    void aSingleSubTabIsShownAndCanBeReset() {
        // Replaces the fixture's ComboTab; the helpers read this field, so they inspect the new
        // one.
        comboTab = new ComboTab();
        comboTab.addSubTab(first, "Only", ComboTab.BUTTON_GET);
        comboTab.resetDefaultTab();
        assertSame(first, scrollPane().getViewport().getView());
        assertEquals(1, shownToolbar().getComponentCount());
    }

    @Test
    void buttonsCarryTheirTypeToTheSubTab() {
        combobox().setSelectedIndex(1);
        List<String> texts = new ArrayList<>();
        for (Component button : shownToolbar().getComponents()) {
            texts.add(((AbstractButton) button).getText());
        }
        assertEquals(Arrays.asList("Get", "Save", "Add User", "Delete", "Refresh"), texts);

        ((AbstractButton) shownToolbar().getComponent(1)).doClick();
        assertEquals(ComboTab.BUTTON_SAVE, second.actions.get(second.actions.size() - 1));

        combobox().setSelectedIndex(2);
        // The third sub-tab passed no button types, so an empty toolbar is still placed at WEST.
        assertEquals(0, shownToolbar().getComponentCount());
    }

    @Test
    void toolbarStatusLocksAndShowsLoading() {
        Component button = shownToolbar().getComponent(0);
        Component loadingLabel = groupPanel().getComponent(0);

        comboTab.toolbarStatus(ComboTab.TOOLBAR_LOCKED);
        assertFalse(button.isEnabled());
        comboTab.toolbarStatus(ComboTab.TOOLBAR_LOADING);
        assertTrue(loadingLabel.isVisible());
        // An unknown status value such as 99 changes nothing: the button stays disabled and the
        // label visible.
        comboTab.toolbarStatus(99);
        assertFalse(button.isEnabled());
        assertTrue(loadingLabel.isVisible());

        // A single RESET both re-enables the buttons and hides the loading label.
        comboTab.toolbarStatus(ComboTab.TOOLBAR_RESET);
        assertTrue(button.isEnabled());
        assertFalse(loadingLabel.isVisible());
    }

    @Test
    void comboboxGroupHoldsOneSeparator() {
        int separators = 0;
        for (Component component : groupPanel().getComponents()) {
            if (component instanceof JSeparator) {
                separators++;
            }
        }
        assertEquals(1, separators);
    }

    private static Component at(Container container, String where) {
        // getLayoutComponent returns null for an empty region, and the cast assumes the container
        // uses BorderLayout.
        return ((BorderLayout) container.getLayout()).getLayoutComponent(where);
    }

    private JScrollPane scrollPane() {
        return (JScrollPane) at(comboTab, BorderLayout.CENTER);
    }

    private Container toolbarPanel() {
        return (Container) at(comboTab, BorderLayout.NORTH);
    }

    private JToolBar shownToolbar() {
        return (JToolBar) at(toolbarPanel(), BorderLayout.WEST);
    }

    private Container groupPanel() {
        return (Container) at(toolbarPanel(), BorderLayout.EAST);
    }

    private JComboBox<?> combobox() {
        Container group = groupPanel();
        // The combobox is taken as the group's last child.
        return (JComboBox<?>) group.getComponent(group.getComponentCount() - 1);
    }
}
