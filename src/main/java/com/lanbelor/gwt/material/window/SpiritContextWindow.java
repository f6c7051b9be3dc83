package com.lanbelor.gwt.material.window;

import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.RootPanel;

import gwt.material.design.client.constants.Color;
import gwt.material.design.client.constants.IconSize;
import gwt.material.design.client.constants.IconType;
import gwt.material.design.client.ui.MaterialButton;
import gwt.material.design.client.ui.MaterialDialog;
import gwt.material.design.client.ui.MaterialDialogContent;
import gwt.material.design.client.ui.MaterialDialogFooter;
import gwt.material.design.client.ui.MaterialIcon;
import gwt.material.design.client.ui.MaterialLabel;
import gwt.material.design.client.ui.MaterialTitle;

/**
 * A window about the current context: a title with its icon, a content icon with the headers and
 * sub headers added, and buttons at the foot.
 */
public class SpiritContextWindow extends MaterialDialog {

    private final MaterialDialogContent content = new MaterialDialogContent();

    private final MaterialDialogFooter footer = new MaterialDialogFooter();

    /**
     * A null contentIconColor leaves the content icon in its default colour.
     */
    public SpiritContextWindow(IconType titleIcon, String title, IconType contentIcon, Color contentIconColor) {
        addStyleName("spiritContextWindow");
        content.add(new MaterialIcon(titleIcon));
        content.add(new MaterialTitle(title));
        MaterialIcon icon = new MaterialIcon(contentIcon);
        icon.setIconSize(IconSize.LARGE);
        if (contentIconColor != null) {
            icon.setIconColor(contentIconColor);
        }
        content.add(icon);
        add(content);
        add(footer);
    }

    public void addHeader(String text) {
        MaterialLabel header = new MaterialLabel(text);
        header.addStyleName("contextHeader");
        content.add(header);
    }

    public void addSubHeader(String text) {
        MaterialLabel subHeader = new MaterialLabel(text);
        subHeader.addStyleName("contextSubHeader");
        content.add(subHeader);
    }

    /**
     * A "Schließen" button: on click it runs the handler (when given), closes the window when
     * closeWindow; removeWindow takes the window off the page once it is closed.
     */
    public void addButtonClose(ClickHandler clickHandler, boolean closeWindow, boolean removeWindow) {
        MaterialButton button = new MaterialButton("Schließen");
        button.addStyleName("contextClose");
        button.addClickHandler(event -> {
            if (clickHandler != null) {
                clickHandler.onClick(event);
            }
            if (closeWindow) {
                close();
            }
        });
        if (removeWindow) {
            addCloseHandler(event -> removeFromParent());
        }
        footer.add(button);
    }

    /**
     * Attaches the window to the page on first open.
     */
    @Override
    public void open() {
        if (!isAttached()) {
            RootPanel.get().add(this);
        }
        super.open();
    }
}
