/*
 * Runs one request on the manager's thread pool. It fetches the body by GET or POST and caches a
 * non-blank body when saveToCache is set. It then frees the request's running slot through
 * onRequestFinished, which can start the next queued request, and reports the outcome to the
 * callback if one is still set. Both the success path and the error path free the slot before they
 * call the callback.
 */
package com.obdavel.loader;

import android.util.Log;

class LoadTask implements Runnable{

    final UrlLoaderManager manager;
    LoadRequest request = null;

    LoadTask(UrlLoaderManager manager, LoadRequest request){
        this.manager = manager;
        this.request = request;
    }

    public void run(){
        Log.i("HttpLoader", "UrlLoader implements Runnable : " + request.url);
        try {
            String myx = null;
            if(request.postParams == null){
                myx = manager.downloadContent(request);
            }else{
                myx = manager.post(request);
            }
            // A null body (a failed load) throws here and takes the error path.
            if(myx.trim().length() > 0 && request.saveToCache){
                manager.putCache(request.url, myx);
            }
            manager.onRequestFinished(request);
            if(request.callback!=null){
                Log.i("HttpLoader", "UrlLoader Success : " + request.url);
                request.callback.onSuccess(request, myx);
                // Clearing the callback after success means this request object reports to it only
                // once.
                request.callback = null;
            }
        } catch (Exception e){
            Log.e("HttpLoader", "UrlLoader Error : " + e.toString() + " ||| finishedExecute(loadObject) : " + request.url);
            manager.onRequestFinished(request);
            Log.e("HttpLoader", e.toString());
            // The callback gets a new Exception that carries only the text of the original, not
            // its type or stack trace.
            if(request.callback!=null && e.toString()!=null){
                request.callback.onError(request, new Exception(e.toString()));
            }else if(request.callback!=null){
                request.callback.onError(request, new Exception("UrlLoader : Load feed error"));
            }
        }
    }
}
