/*
 * Describes one URL load: its target, callback, extras, priority, cache flags, optional POST
 * parameters and load mode, which the manager and LoadTask read. Equality looks only at the URL,
 * priority, both cache flags and the POST parameters. Two requests that match on these count as
 * the same request in the stacks and in runningTasks, even if their callbacks differ.
 */
package com.obdavel.loader;

import android.os.Bundle;

import java.io.File;
import java.util.List;

import org.apache.http.NameValuePair;

public class LoadRequest {

    public String url = "";
    public LoadCallback callback = null;
    public Bundle extras = null;
    public Priority priority = null;
    public boolean useCache = false;
    /**
     * Null means a GET. Any non-null list, even an empty one, makes LoadTask send a POST instead.
     */
    public List<NameValuePair> postParams = null;
    public boolean saveToCache = true;
    public String tag = "";
    public File cacheFile  = null;
    /**
     * Only "bz2" changes behavior: downloadContent then decompresses the body, and any other value
     * reads it as UTF-8 text. The constructor never sets this field.
     */
    public String loadMode = "normal";

    public String getLoadMode(){
        return loadMode;
    }

    public LoadRequest(String url,
                       LoadCallback callback,
                       Bundle extras,
                       Priority priority,
                       boolean useCache,
                       List<NameValuePair> postParams,
                       boolean saveToCache){
        this.url = url;
        this.callback = callback;
        this.extras = extras;
        this.priority = priority;
        this.useCache = useCache;
        this.postParams = postParams;
        this.saveToCache = saveToCache;
    }

    /**
     * Once the callback is null, LoadTask reports nothing for this request. LoaderStack.remove
     * calls this method when a request is cancelled.
     */
    public void clearCallback(){
        this.callback = null;
    }

    public boolean equals(Object o) {

        if (o == this) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        LoadRequest loadRequest = (LoadRequest)o;

        if (saveToCache != loadRequest.saveToCache)
            return false;
        if (useCache != loadRequest.useCache)
            return false;
        // Priority is an enum, so comparing references is enough.
        if (priority != loadRequest.priority)
            return false;
        if (url != null ? !url.equals(loadRequest.url) : loadRequest.url != null)
            return false;
        if (postParams != null ? !postParams.equals(loadRequest.postParams) : loadRequest.postParams != null )
            return false;

        return true;
    }
}
