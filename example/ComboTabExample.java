/*
 * Builds a window holding one ComboTab with two InputTab sub-tabs, each registered with its own
 * set of toolbar buttons. The ComboTab sends each button click or tab change to the shown
 * sub-tab's toolbarAction, which prints it and may react. Each InputTab keeps a reference to the
 * ComboTab so it can drive the toolbar status back through it. All setup runs on the event
 * dispatch thread through invokeLater, and resetDefaultTab is called only after both sub-tabs are
 * added.
 */
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import EvriVex.ComboTab;
import EvriVex.ComboTabListener;
import EvriVex.ErrorStatusTextField;

/**
 * The library's example: a window with one ComboTab of two sub-tabs. After the build, run
 * java -cp target/classes example/ComboTabExample.java
 */
public class ComboTabExample {

    /**
     * Indexed directly by whichAction, so any action value outside 0 to 5 throws
     * ArrayIndexOutOfBoundsException inside toolbarAction.
     */
    private static final String[] ACTION_NAMES = {"Get", "Save", "Add User", "Delete", "Refresh", "Tab change"};

    /** A sub-tab with an input field and an ErrorStatusTextField for its message. */
    static class InputTab extends JPanel implements ComboTabListener {
        private static final long serialVersionUID = 1L;
        private final ComboTab comboTab;
        private final JTextField input = new JTextField(15);
        private final ErrorStatusTextField status = new ErrorStatusTextField();

        InputTab(ComboTab comboTab) {
            this.comboTab = comboTab;
            status.setColumns(15);
            status.setTextField("");
            add(input);
            add(status);
        }

        @Override
        public void toolbarAction(int whichAction) {
            System.out.println("toolbarAction: " + ACTION_NAMES[whichAction]);
            if (whichAction == ComboTab.BUTTON_SAVE) {
                // Only emptiness is checked: any non-empty input passes "", which clears a message
                // left by an earlier Save.
                status.setTextField(input.getText().isEmpty() ? "Input is empty" : "");
            } else if (whichAction == ComboTab.BUTTON_GET) {
                // LOADING and LOCKED are both sent and stay in force until one RESET undoes them,
                // as ComboTabTest shows.
                comboTab.toolbarStatus(ComboTab.TOOLBAR_LOADING);
                comboTab.toolbarStatus(ComboTab.TOOLBAR_LOCKED);
                Timer timer = new Timer(1000, (event) -> comboTab.toolbarStatus(ComboTab.TOOLBAR_RESET));
                // Without this the timer would send RESET again every second; its action runs on
                // the event dispatch thread.
                timer.setRepeats(false);
                timer.start();
            }
        }
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            ComboTab comboTab = new ComboTab();
            comboTab.addSubTab(new InputTab(comboTab), "Settings", ComboTab.BUTTON_GET, ComboTab.BUTTON_SAVE);
            comboTab.addSubTab(new InputTab(comboTab), "Users",
                    ComboTab.BUTTON_ADD_USER, ComboTab.BUTTON_DEL, ComboTab.BUTTON_REFRESH);
            // Called after both adds, so the first sub-tab, Settings, and its Get and Save toolbar
            // are the ones shown.
            comboTab.resetDefaultTab();

            JFrame frame = new JFrame("EvriVex ComboTab");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(comboTab);
            frame.setSize(560, 200);
            frame.setVisible(true);
        });
    }
}
