/*
 * Builds the whole application screen once, in the constructor: a root panel with the title, a
 * logout button, one clickable entry per main module and an empty module area. Clicks call back
 * into the presenter, and showModule swaps the module area's content. The ids applicationView,
 * logoutButton, moduleList and moduleArea and the style moduleEntry give the parts fixed names in
 * the page.
 */
package com.lanbelor.gwt.application;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.IsWidget;
import com.lanbelor.gwt.module.Module;
import com.lanbelor.gwt.mvp.presenter.Presenter;
import com.lanbelor.gwt.mvp.view.View;

import gwt.material.design.client.constants.IconType;
import gwt.material.design.client.ui.MaterialButton;
import gwt.material.design.client.ui.MaterialCollection;
import gwt.material.design.client.ui.MaterialCollectionItem;
import gwt.material.design.client.ui.MaterialLabel;
import gwt.material.design.client.ui.MaterialPanel;
import gwt.material.design.client.ui.MaterialTitle;

import java.util.List;

/**
 * Application view: title with logout button, the list of main modules in their order, and the
 * area where the chosen module's view appears.
 */
public class SpiritGwtApplicationView extends Composite implements View<SpiritGwtApplicationPresenter> {

    private final MaterialPanel moduleArea = new MaterialPanel();

    public SpiritGwtApplicationView(final SpiritGwtApplicationPresenter presenter, String applicationName, List<Module<? extends Presenter<?, ?>>> mainModules) {
        MaterialPanel root = new MaterialPanel();
        root.setId("applicationView");

        MaterialTitle title = new MaterialTitle(applicationName);
        root.add(title);

        MaterialButton logout = new MaterialButton("Logout", IconType.EXIT_TO_APP);
        logout.setId("logoutButton");
        logout.addClickHandler(event -> presenter.logout());
        root.add(logout);

        MaterialCollection modules = new MaterialCollection();
        modules.setId("moduleList");
        // Entries keep the list's order, and each click handler captures the module of its own
        // iteration; an empty list gives an empty collection.
        for (final Module<? extends Presenter<?, ?>> mainModule : mainModules) {
            MaterialCollectionItem item = new MaterialCollectionItem();
            item.addStyleName("moduleEntry");
            item.add(new MaterialLabel(mainModule.getName()));
            item.addClickHandler(event -> presenter.openModule(mainModule));
            modules.add(item);
        }
        root.add(modules);

        moduleArea.setId("moduleArea");
        root.add(moduleArea);

        initWidget(root);
    }

    void showModule(IsWidget moduleView) {
        // Clearing first means only the latest chosen module's view is shown; choosing a module
        // again replaces the area with its new view.
        moduleArea.clear();
        moduleArea.add(moduleView);
    }
}
