/*
 * A last-in-first-out queue of pending requests for one manager. Adding a request that equals one
 * already queued moves it to the top, and every add asks the manager to start queued work.
 * Removing a request through this class also clears its callback.
 */
package com.obdavel.loader;

import java.util.Stack;

public class LoaderStack extends Stack {

    final UrlLoaderManager manager;

    public LoaderStack(UrlLoaderManager manager){
        this.manager = manager;
    }

    public synchronized boolean addRequest(LoadRequest loadRequest){
        if(super.contains(loadRequest)){
            // super.remove skips the override below, so the older equal request leaves the stack
            // with its callback intact, and the new object takes its place on top.
            super.remove(loadRequest);
            super.add(loadRequest);
        }else{
            super.add(loadRequest);
        }
        manager.processQueue();
        return true;
    }

    /**
     * Sends the plain add through addRequest, so it also removes duplicates and triggers
     * scheduling.
     */
    public boolean add(Object object){
        return addRequest((LoadRequest)object);
    }

    public boolean remove(Object object){
        if(object instanceof LoadRequest){
            ((LoadRequest)object).clearCallback();
        }
        return super.remove(object);
    }
}
