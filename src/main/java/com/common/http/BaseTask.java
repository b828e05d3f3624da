package com.common.http;

/**
 * One queued request of HttpEngine: doTask runs on the engine's thread.
 */
public abstract class BaseTask<REQ> {

    /**
     * The request this task sends; subclasses read it directly.
     */
    protected REQ req;

    public BaseTask(REQ req) {
        this.req = req;
    }

    public abstract void doTask();

    public abstract int getReqSeqNo();

    public abstract void disConnect();
}
