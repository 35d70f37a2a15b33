/*
 * Swing panel that shows one of several sub-panels in a scroll pane, picked from a combo box, with
 * a toolbar for each sub-panel along the top. addSubTab builds that toolbar from the requested
 * button types and appends the toolbar, the panel and the label at the same index of the two lists
 * and the combo box. It then shows the new panel, and the combo box listener later swaps the
 * toolbar and the viewport by the selected index. Button clicks and tab switches reach the
 * sub-panel as toolbarAction codes. toolbarStatus lets callers show a loading icon and enable or
 * disable the selected toolbar's buttons.
 */
package EvriVex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JToolBar;

/**
 * 自訂元件
 * 包含下轉選單和其相對應的Tab以及其工具列
 */
public class ComboTab extends JPanel implements ComboTabListener {
    
    private static final long serialVersionUID = 1L;
    //Toolbar add資料數值
    public static final int TOOLBAR_RESET = 0;
    /**
     * With TOOLBAR_RESET above, these are the codes toolbarStatus handles; any other value is
     * ignored.
     */
    public static final int TOOLBAR_LOADING = 1;
    public static final int TOOLBAR_LOCKED = 2;
    
    //Toolbar button資料數值
    public static final int BUTTON_GET = 0; //other
    /**
     * With BUTTON_GET above, these are the button types addSubTab accepts, and the same code is
     * passed to the sub-tab's toolbarAction on click; TAB_CHANGE is sent when the combo box
     * switches to that sub-tab.
     */
    public static final int BUTTON_SAVE = 1; //other
    public static final int BUTTON_ADD_USER = 2; //other
    public static final int BUTTON_DEL = 3; //other
    public static final int BUTTON_REFRESH = 4; //other
    public static final int TAB_CHANGE = 5;
    
    private static final String ICON_PATH_GET = "/images/toolbar_list.png";
    private static final String ICON_PATH_SAVE = "/images/toolbar_save.png";
    private static final String ICON_PATH_ADD = "/images/toolbar_new_user.png";
    private static final String ICON_PATH_DEL = "/images/toolbar_delete.png";
    private static final String ICON_PATH_REFRESH = "/images/toolbar_refresh.png";
    private static final String ICON_PATH_LOADING = "/images/loading.gif";
    
    //下拉選單的大小
    private static final Dimension COMBOBOX_DIMENSION = new Dimension(150, 27);
    
    //ComboTab的Icon
    private Icon getIcon = new ImageIcon(getClass().getResource(ICON_PATH_GET));
    /**
     * Loaded when the panel is built; each path must resolve on the classpath.
     */
    private Icon saveIcon = new ImageIcon(getClass().getResource(ICON_PATH_SAVE));
    private Icon addIcon = new ImageIcon(getClass().getResource(ICON_PATH_ADD));
    private Icon deleteIcon = new ImageIcon(getClass().getResource(ICON_PATH_DEL));
    private Icon refreshIcon = new ImageIcon(getClass().getResource(ICON_PATH_REFRESH));
    private Icon loadingIcon = new ImageIcon(getClass().getResource(ICON_PATH_LOADING));
    
    //下拉選單和子Tab和Toolbar
    private List<JPanel> subTabList = new ArrayList<>();
    /**
     * Index i of subTabList, toolbarList and the combo box items belongs to one sub-tab;
     * currentSubTabIndex names the toolbar now placed in toolbarPanel, which the listener removes
     * before adding the next.
     */
    private List<JToolBar> toolbarList = new ArrayList<>();
    private JComboBox<String> tabsCombobox = new JComboBox<>();
    private JPanel toolbarPanel = new JPanel();
    private JPanel comboboxGroupPanel = new JPanel();
    private JLabel loadingLabel = new JLabel();
    private JScrollPane scrollPane = new JScrollPane();
    
    //儲存當前下拉選單
    private int currentSubTabIndex = 0;
    
    public ComboTab() {
        
        //設定佈局為BoarderLayout
        setLayout(new BorderLayout());
        toolbarPanel.setLayout(new BorderLayout());
        
        //下拉選單設置大小
        tabsCombobox.setMaximumSize(COMBOBOX_DIMENSION);
        tabsCombobox.setPreferredSize(COMBOBOX_DIMENSION);
        tabsCombobox.setMinimumSize(COMBOBOX_DIMENSION);
        tabsCombobox.setFont(new Font(EvriVex_2.IPMI_DEFAULT_FONT, Font.BOLD, 12));
        tabsCombobox.setForeground(Color.BLUE);
        
        //設置讀取圖示
        loadingLabel.setIcon(loadingIcon);
        loadingLabel.setVisible(false);
        
        //將元件新增到GroupPanel
        comboboxGroupPanel.setLayout(new BoxLayout(comboboxGroupPanel, BoxLayout.X_AXIS));
        
        //設置ComboBox事件監聽
        tabsCombobox.addActionListener((e) -> {
            
            //將下拉選單的內部子Toolbar和子Tab設為當前Panel
            int nextIndex = tabsCombobox.getSelectedIndex();
            // Skips an index with no panel yet, as when the combo box selects its first item
            // during addSubTab's addItem, before that panel is appended to subTabList.
            if (nextIndex < subTabList.size()) {
                //移除現在toolbar
                toolbarPanel.remove(toolbarList.get(currentSubTabIndex));
                
                //add XXX toolbar to Panel
                toolbarPanel.add(toolbarList.get(nextIndex), BorderLayout.WEST);
                
                //revalidate repaint
                toolbarPanel.revalidate();
                toolbarPanel.repaint();
                
                //ScrollPan移除元件 設置XXX Tab
                scrollPane.setViewportView(subTabList.get(nextIndex));
                currentSubTabIndex = nextIndex;
                
                if(subTabList.get(nextIndex) instanceof ComboTabListener){
                    ((ComboTabListener)subTabList.get(nextIndex)).toolbarAction(TAB_CHANGE);
                }
            }
            // Moves keyboard focus from the combo box to its group panel after each selection.
            comboboxGroupPanel.requestFocusInWindow();
        });
    }
    
    /**
     * ComboTab的監聽Override
     * @param whichAction
     */
    @Override
    public void toolbarStatus(int whichAction) {
        //1代表loading開始
        switch (whichAction) {
            // LOADING only shows the icon and LOCKED only disables buttons; RESET undoes both, so
            // a load that locked the toolbar needs RESET to end it.
            case TOOLBAR_RESET:
                setLoadingIconVisible(false);
                setToolbarButtonEnable(true);
                break;
            case TOOLBAR_LOADING:
                setLoadingIconVisible(true);
                break;
            case TOOLBAR_LOCKED:
                setToolbarButtonEnable(false);
                break;
        }
    }
    
    /**
     * 取得目前Tab的Index(其中目前是以ComboBox的Index為主)
     * @return
     */
    public int getCurrentTabIndex() {
        // Returns -1 while no sub-tab has been added.
        return tabsCombobox.getSelectedIndex();
    }
    
    /**
     * 設置下拉選單預設為第一個JTA
     */
    public void resetDefaultTab() {
        // Needs at least one sub-tab, since JComboBox rejects index 0 on an empty list; when the
        // selection changes, the listener swaps in the first sub-tab's toolbar and panel.
        tabsCombobox.setSelectedIndex(0);
    }
    
    /**
     * 新增子Tab
     * @param (JPanel) subTab
     * @param (String) subTabText
     */
    public void addSubTab(JPanel subTab, String subTabText) {
        // Passes a null array, so the sub-tab gets an empty toolbar.
        addSubTab(subTab, subTabText, null);
    }
    
    /**
     * 新增次Tab
     * @param (JPanel) subTab
     * @param (String) subTabText
     * @param (int[]) buttonTypes
     */
    public void addSubTab(JPanel subTab, String subTabText, int... buttonTypes) {
        //Toolbar
        JToolBar toolbar = new JToolBar();
        
        //Toolbar Button
        JButton toolbarButton;
        Insets margin = new Insets(0, 0, 0, 10);
        
        if (null != buttonTypes) {
            for (final int type : buttonTypes) {
                toolbarButton = new JButton();
                
                // An unknown type leaves the button without text or icon, but it is still added
                // and wired like the others.
                switch (type) {
                    case BUTTON_GET:
                        toolbarButton.setText("Get");
                        toolbarButton.setIcon(getIcon);
                        break;
                    case BUTTON_SAVE:
                        toolbarButton.setText("Save");
                        toolbarButton.setIcon(saveIcon);
                        break;
                    case BUTTON_ADD_USER:
                        toolbarButton.setText("Add User");
                        toolbarButton.setIcon(addIcon);
                        break;
                    case BUTTON_DEL:
                        toolbarButton.setText("Delete");
                        toolbarButton.setIcon(deleteIcon);
                        break;
                    case BUTTON_REFRESH:
                        toolbarButton.setText("Refresh");
                        toolbarButton.setIcon(refreshIcon);
                        break;
                }
                
                toolbarButton.setMargin(margin);
                // subTab must implement ComboTabListener whenever button types are given, because
                // this cast runs on each click.
                toolbarButton.addActionListener((event) -> ((ComboTabListener) subTab).toolbarAction(type));
                toolbar.add(toolbarButton);
            }
        }
        
        //不可以拖曳Toolbar
        toolbar.setFloatable(false);
        
        //所有工具列集合
        toolbarList.add(toolbar);
        
        //下拉選單加入文字
        tabsCombobox.addItem(subTabText);
        
        //所有Tab集合
        subTabList.add(subTab);
        
        // Takes the shown toolbar out of the panel; the first sub-tab's is not in it yet.
        toolbarPanel.remove(toolbarList.get(currentSubTabIndex));
        
        //儲存現在的Tab位置，之後的先前與當前(隨著下拉選單改變)
        currentSubTabIndex = tabsCombobox.getItemCount() - 1;
        
        //第一次設置toolbarPanel
        if (currentSubTabIndex == 0) { //第一次設定
            //設定ToolBar同時移除掉原本的ToolBar
            toolbarPanel.remove(toolbarList.get(0));
            // First sub-tab only: its toolbar and the scroll pane enter the layout, while the
            // combo box and loading icon join only from the second sub-tab on.
            toolbarPanel.add(toolbar, BorderLayout.WEST);
            add(toolbarPanel, BorderLayout.NORTH);
            add(scrollPane, BorderLayout.CENTER);
        } else { //第下次以上設定
            //設定ToolBar
            toolbarPanel.add(toolbar, BorderLayout.WEST);
            
            //建立分隔線
            JSeparator seperator = new JSeparator(JSeparator.VERTICAL);
            seperator.setMaximumSize(new Dimension(3, 22));
            
            //加入幾何元件
            comboboxGroupPanel.removeAll();// the group holds one separator, however many sub-tabs
            // Rebuilt on each call: loading icon, 7 px gap, separator capped at 3x22, 7 px gap,
            // then the combo box at the east side.
            comboboxGroupPanel.add(loadingLabel);
            comboboxGroupPanel.add(Box.createHorizontalStrut(7));
            comboboxGroupPanel.add(seperator);
            comboboxGroupPanel.add(Box.createHorizontalStrut(7));
            comboboxGroupPanel.add(tabsCombobox);
            
            //ComboBox設定
            toolbarPanel.add(comboboxGroupPanel, BorderLayout.EAST);
            
            //加入toolbarPanel
            add(toolbarPanel, BorderLayout.NORTH);
            
            //加入scrollPane
            add(scrollPane, BorderLayout.CENTER);
        }
        
        //將縮放的Frame重新調整頁面
        scrollPane.setViewportView(subTab);
        // The new sub-tab is shown at once. Each call adds one more listener to the shared
        // viewport, and each listener repaints its own sub-tab whenever the viewport scrolls or
        // resizes, whether or not that panel is shown.
        scrollPane.getViewport().addChangeListener((event) -> {
            subTab.repaint();
        });
    }
    
    /**
     * 設置Loading Icon
     * @param(boolean) is visible
     */
    private void setLoadingIconVisible(boolean isVisible) {
        loadingLabel.setVisible(isVisible);
    }
    
    /**
     * Toolbar Button Enable
     * @param(boolean) is Enable
     */
    private void setToolbarButtonEnable(boolean isEnable) {
        // Acts on the toolbar at the combo box's selected index; it holds only the buttons, so
        // each one is switched, and -1 leaves everything unchanged.
        int nowComponentIndex = tabsCombobox.getSelectedIndex();
        
        //如果index大於等於0才是有效值
        if(nowComponentIndex >= 0) {
            Component[] components  = toolbarList.get(nowComponentIndex).getComponents();
            
            for(Component component : components) {
                component.setEnabled(isEnable);
            }
        }
    }
}
