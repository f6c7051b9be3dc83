package com.lanbelor.gwt.codesplit.client.asynccreation;

/**
 * Reports the steps of an asynchronous creation.
 */
public interface CallbackCreateAsync<T> {

    void onLoadStart();

    void onLoadFinished();

    void onCreated(T created);

    void onCreateFailed(Throwable reason);
}
