package com.lanbelor.gwt.material.window;

import com.google.gwt.user.client.ui.Frame;
import com.google.gwt.user.client.ui.RootPanel;

import gwt.material.design.client.ui.MaterialDialog;
import gwt.material.design.client.ui.MaterialDialogContent;
import gwt.material.design.client.ui.MaterialTitle;

/**
 * A window with a title that shows a URL in an iframe.
 */
public class SpiritMaterialWindowIFrame extends MaterialDialog {

    private final MaterialTitle windowTitle = new MaterialTitle();

    private final Frame frame = new Frame();

    public SpiritMaterialWindowIFrame() {
        setId("externalContentWindow");
        frame.setWidth("100%");
        frame.setHeight("60vh");
        MaterialDialogContent content = new MaterialDialogContent();
        content.add(windowTitle);
        content.add(frame);
        add(content);
    }

    /**
     * The window's heading (not a tooltip).
     */
    @Override
    public void setTitle(String title) {
        windowTitle.setTitle(title);
    }

    public void setUrl(String url) {
        frame.setUrl(url);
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
