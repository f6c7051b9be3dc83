package com.lanbelor.ehr.shared.exception;

import com.google.gwt.user.client.rpc.IsSerializable;

/**
 * An error of an EHR server service, carried to the browser client with its message.
 */
public class EhrException extends Exception implements IsSerializable {

    public EhrException() {
    }

    public EhrException(String message) {
        super(message);
    }
}
