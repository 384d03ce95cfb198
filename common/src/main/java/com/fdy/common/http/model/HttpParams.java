/*
 * Collects a request's text parameters and file parts in insertion order, so query strings and
 * form bodies list them as they were added. Text values go to one map keyed by name, where a
 * repeated key replaces the earlier value. File parts go to a second map whose lists let one key
 * carry several files. Request classes read both public maps directly and call hasFiles to pick a
 * body format.
 */
package com.fdy.common.http.model;

import com.fdy.common.http.body.ProgressResponseCallBack;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/** Request parameters: text values and files (files make a POST multipart). */
public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    /**
     * The content type is guessed from the file name's extension, and a name with no known
     * extension falls back to application/octet-stream, e.g. "photo.jpg" gives image/jpeg.
     */
    public void put(String key, File file, String fileName, ProgressResponseCallBack callBack) {
        String type = URLConnection.guessContentTypeFromName(fileName);
        put(key, file, fileName, MediaType.parse(type != null ? type : "application/octet-stream"), callBack);
    }

    public void put(String key, File file, String fileName, MediaType contentType, ProgressResponseCallBack callBack) {
        // The list for a key is created on first use, so adding two files under one key yields one
        // entry holding both, in the order they were added.
        List<FileWrapper> list = fileParamsMap.get(key);
        if (list == null) fileParamsMap.put(key, list = new ArrayList<>());
        list.add(new FileWrapper(file, fileName, contentType, callBack));
    }

    /**
     * Merging copies text values over any with the same key, but appends file parts after those
     * already held for that key; a null argument does nothing.
     */
    public void put(HttpParams other) {
        if (other == null) return;
        urlParamsMap.putAll(other.urlParamsMap);
        for (Map.Entry<String, List<FileWrapper>> e : other.fileParamsMap.entrySet()) {
            for (FileWrapper w : e.getValue()) put(e.getKey(), w.file, w.fileName, w.contentType, w.callBack);
        }
    }

    /**
     * Lists are created only when a file is added, so no key maps to an empty list and any key
     * here means at least one file.
     */
    public boolean hasFiles() {
        return !fileParamsMap.isEmpty();
    }

    /** One file part. */
    public static class FileWrapper {
        public final File file;
        public final String fileName;
        public final MediaType contentType;
        public final ProgressResponseCallBack callBack;

        public FileWrapper(File file, String fileName, MediaType contentType, ProgressResponseCallBack callBack) {
            this.file = file;
            this.fileName = fileName;
            this.contentType = contentType;
            this.callBack = callBack;
        }
    }
}
