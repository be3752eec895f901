// Stand-in for the picture-selector library's LocalMedia: one picked media file.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * A picked file. A blank one (no path) is what the app uses as its "add" cell. This picker
 * neither crops nor compresses, so the file is always the original at {@link #getPath()}.
 */
public class LocalMedia implements Serializable {
    private String path;

    public LocalMedia() {
    }

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }
}
