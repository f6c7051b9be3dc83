package com.lanbelor.gwt.module;

import com.melvitro.cldtouser.SpiritUserClientDto;

/**
 * Manages an application's modules; gives them the logged-in user.
 */
public interface ModuleManager {

    SpiritUserClientDto getUser();
}
