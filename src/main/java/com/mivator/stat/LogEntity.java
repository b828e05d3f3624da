package com.mivator.stat;

/**
 * One stored play log waiting to be sent: its row id, log id, text and size.
 */
public class LogEntity {
    /**
     * id is the stored row id and lid the log's own id.
     */
    private int id;
    private String lid;
    private String content;
    private int size;

    public void setId(int id) {
        this.id = id;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
