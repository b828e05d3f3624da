/*
 * Extends a chat message with the outcome of sending it: a numeric code, a text description, a
 * SendStatus and a second id, all printed by toString.
 */
package com.mivator.heartbeat.entity;

public class MsgSendResultEntity extends MsgEntity {


    int code; // Result code of the sending
    String desc; // Description of the sending result

    private SendStatus sendStatus;
    private Integer xmppRid;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public SendStatus getSendStatus() {
        return sendStatus;
    }

    public Integer getXmppRid() {
        return xmppRid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Overwrites code and desc from the status's value and label, so only a later setCode or
     * setDesc changes them again. A null status throws NullPointerException before anything is
     * stored.
     */
    public void setSendStatus(SendStatus sendStatus) {
        code = sendStatus.getValue();
        desc = sendStatus.getLabel();
        this.sendStatus = sendStatus;
    }

    public void setXmppRid(Integer xmppRid) {
        this.xmppRid = xmppRid;
    }

    /**
     * Prints only the fields declared here, none of the inherited message fields.
     */
    @Override
    public String toString() {
        return "MsgSendResult [code=" + code + ", desc=" + desc + ", sendStatus=" + sendStatus
                + ", xmppRid=" + xmppRid + "]";
    }

}
