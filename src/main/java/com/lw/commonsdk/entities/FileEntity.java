package com.lw.commonsdk.entities;

/**
 * Where the server stored an uploaded file.
 */
public class FileEntity {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }
}
