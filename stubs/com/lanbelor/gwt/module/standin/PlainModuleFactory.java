// Stand-in for the module factories of the platform's shared GWT feature modules (not part of this
// product): lists one plain module per name given, in that order.
package com.lanbelor.gwt.module.standin;

import com.lanbelor.gwt.module.Module;
import com.lanbelor.gwt.module.modulefactory.ModuleFactory;
import com.lanbelor.gwt.mvp.presenter.Presenter;

import java.util.ArrayList;
import java.util.List;

public class PlainModuleFactory implements ModuleFactory {

    private final String[] names;

    protected PlainModuleFactory(String... names) {
        this.names = names;
    }

    @Override
    public List<Module<? extends Presenter<?, ?>>> getModules() {
        List<Module<? extends Presenter<?, ?>>> modules = new ArrayList<>();
        for (String name : names) {
            modules.add(new PlainModule(name));
        }
        return modules;
    }
}
