// Stand-in for the views of the platform's shared GWT feature modules and deeplinks (not part of
// this product): a panel that only shows a text naming what it stands for.
package com.lanbelor.gwt.module.standin;

import com.google.gwt.user.client.ui.Composite;
import com.lanbelor.gwt.mvp.view.View;

import gwt.material.design.client.ui.MaterialLabel;
import gwt.material.design.client.ui.MaterialPanel;

public class PlainView extends Composite implements View<PlainModule> {

    public PlainView(String text) {
        MaterialPanel panel = new MaterialPanel();
        panel.addStyleName("plainView");
        panel.add(new MaterialLabel(text));
        initWidget(panel);
    }
}
