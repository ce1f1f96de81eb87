/*
 * Schedules URL loads with at most three running at once and caches response bodies in a key/value
 * table. load either answers from the cache or pushes the request onto the high or low priority
 * stack. Each push calls processQueue, which moves one request (high stack first, newest first)
 * into runningTasks and submits a LoadTask. When the task ends it calls onRequestFinished, which
 * frees the slot and starts the next request. downloadContent and post perform the GET and POST,
 * while putCache and getCache read and write rows keyed by URL.
 */
package com.obdavel.loader;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import com.obdavel.compression.Bz2Decompressor;
import com.obdavel.schema.AnalyticsSdk;
import com.obdavel.schema.ColumnType;

public class UrlLoaderManager {

    /**
     * This field is static, so all managers share one handle, and every constructor replaces it
     * through initDatabase.
     */
    public static AnalyticsSdk database = null;

    Context context;

    ExecutorService executor;

    /**
     * Holds the requests that have been submitted and have not finished. processQueue compares its
     * size with the three pool threads to decide whether a slot is free.
     */
    public ArrayList<LoadRequest> runningTasks = new ArrayList<LoadRequest>(3);
    public LoaderStack highPriorityStack = new LoaderStack(this);
    public LoaderStack lowPriorityStack = new LoaderStack(this);

    /**
     * The cache_table columns: key holds the URL and value holds the response body, both TEXT.
     */
    public final static String[] columnNames = new String[]{"key","value"};
    public final static String[] columnTypes = new String[]{ColumnType.TEXT.toString(),ColumnType.TEXT.toString()};

    public UrlLoaderManager(Context context){
        this.context = context;
        // Three threads, matching the three-slot limit in processQueue.
        executor = Executors.newFixedThreadPool(3);
        initDatabase();
    }

    /**
     * Runs a GET on the caller's thread and bypasses the queue and the cache. It returns null on
     * failure, because downloadContent only logs errors.
     */
    public static String fetchUrl(String urlToFetch){
        LoadRequest loadRequest1 = new LoadRequest(urlToFetch, null, null, Priority.HIGH, false, null, false);
        return downloadContent(loadRequest1);
    }

    /**
     * Passes configureTables one table, cache_table, with its index definition and the key/value
     * column lists. It then gets and opens the shared instance for this context.
     */
    private void initDatabase(){

        ArrayList columnNames = new ArrayList(Arrays.asList(UrlLoaderManager.columnNames));
        ArrayList columnTypes = new ArrayList(Arrays.asList(UrlLoaderManager.columnTypes));

        List<String> tableNames = new ArrayList<String>();
        tableNames.add("cache_table");
        List<String> tableIndex = new ArrayList<String>();
        tableIndex.add("INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL");
        List<List<String>> tableNamesArray = new ArrayList<List<String>>();
        tableNamesArray.add(columnNames);
        List<List<String>> tableColumnTypes = new ArrayList<List<String>>();
        tableColumnTypes.add(columnTypes);

        AnalyticsSdk.configureTables(tableNames,tableIndex,tableNamesArray,tableColumnTypes);
        database = AnalyticsSdk.getInstance(context);
        database.open();
    }

    /**
     * Returns the body as text, or null on a non-200 status or an I/O failure, which are only
     * logged. In "bz2" mode the raw bytes go through Bz2Decompressor; otherwise the body is read
     * as UTF-8.
     */
    public static String downloadContent(LoadRequest urlLoadRequest){
        String myx = null;

        DefaultHttpClient client = new DefaultHttpClient();

        try {
            HttpGet getRequest = new HttpGet(urlLoadRequest.url);
            HttpResponse getResponse = client.execute(getRequest);
            final int statusCode = getResponse.getStatusLine().getStatusCode();
            // Any status other than 200, including other 2xx codes, counts as a failure.
            if (statusCode != HttpStatus.SC_OK) {
                Log.e("HttpLoader", getResponse.getStatusLine().getReasonPhrase());
                throw new IOException(getResponse.getStatusLine().getReasonPhrase());
            }

            if(urlLoadRequest.getLoadMode().equals("bz2")){
                InputStream inputStream = getResponse.getEntity().getContent();

                byte[] byteArray = IOUtils.toByteArray(inputStream);
                myx = Bz2Decompressor.decompress(byteArray);
            }else{
                InputStream inputStream = getResponse.getEntity().getContent();
                myx = IOUtils.toString(inputStream, "UTF-8");
            }

        } catch (ClientProtocolException e) {
            Log.e("HttpLoader", e.getMessage());
        } catch (IOException e) {
            Log.e("HttpLoader", e.getMessage());
        }
        finally {
            // The client is closed in finally, so it is released on both success and failure.
            client.close();
        }
        return myx;
    }

    /**
     * With useCache set and a cached row present, the callback gets the cached body at once on the
     * caller's thread, and the request is never queued. Otherwise the request goes onto the stack
     * for its priority. The returned object can later be passed to cancel or retry.
     */
    public LoadRequest load(String url, Bundle extras, Priority priority, LoadCallback callback, boolean useCache, List<NameValuePair> postData, boolean saveToCache){
        LoadRequest loadRequest = new LoadRequest(url,callback, extras,priority,useCache,postData,saveToCache);

        boolean addToStack = true;

        if(useCache){
            //check if data is available with us.
            List<Dictionary<String, Object>> cacheData = getCache(loadRequest.url);
            if( cacheData!=null && cacheData.size() > 0){
                // Only the first row is used, and its value column holds the stored body.
                String response = (String)cacheData.get(0).get("value");
                addToStack = false;
                // No running entry matches this request yet, but the call still runs processQueue,
                // so a waiting request may start.
                onRequestFinished(loadRequest);
                // A cache hit requires a non-null callback, since it is called without a check.
                loadRequest.callback.onSuccess(loadRequest, response);
                Log.w("HttpLoader", "UrlLoader onHttpLoaderSuccess : loadFromCache url : " + loadRequest.url);
                if(loadRequest.callback != null){
                    try{
                        loadRequest.callback = null;
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }

        if(addToStack){
            // Takes the same monitor as processQueue and onRequestFinished, so this push and the
            // scheduling it triggers do not interleave with a task that is finishing.
            synchronized (this) {
                // Any priority other than HIGH, including null, goes to the low stack.
                if(loadRequest.priority == Priority.HIGH)
                    highPriorityStack.addRequest(loadRequest);
                else
                    lowPriorityStack.addRequest(loadRequest);
            }
        }
        return loadRequest;
    }

    /**
     * Starts at most one request per call. If fewer than three are running, it pops the newest
     * high-priority request, or a low-priority one only when the high stack is empty. For example,
     * with two requests running and both stacks non-empty, one high request starts and all three
     * slots are then full.
     */
    public synchronized void processQueue(){
        if(runningTasks.size() == 3){
            return;  //no Slots available to process anything.
        }else{
            LoadRequest loadRequest = null;
            if(highPriorityStack.size() > 0){
                loadRequest = (LoadRequest)highPriorityStack.pop();
            }else if(lowPriorityStack.size() > 0){
                loadRequest = (LoadRequest)lowPriorityStack.pop();
            }

            if(loadRequest != null){
                runningTasks.add(loadRequest);
                executor.submit(new LoadTask(this, loadRequest));
            }
        }
    }

    /**
     * Called by LoadTask after success or failure and by load on a cache hit. ArrayList.remove
     * uses equals, so it drops the first running request equal to this one.
     */
    public synchronized void onRequestFinished(LoadRequest loadRequest){
        try{
            runningTasks.remove(loadRequest);
        }catch(Exception e){
            Log.v("HttpLoader", "error executingLoaderObj.remove : " + e.getMessage());
        }
        processQueue();
    }

    /**
     * Writes nothing for a null or empty body. It inserts a row only when the query returns null;
     * any other result, even an empty list, leads to an update of the value for that key.
     */
    public void putCache(String url, String response){
        // Initializes the shared database first if it has not been set yet.
        if(database == null){
            initDatabase();
        }
        if(response != null && response.length() != 0){
            // The URL is escaped with AnalyticsSdk.escape before it is placed inside the quoted
            // where clause.
            List<Dictionary<String, Object>> response1 = database.query("cache_table",String.format("key = '%s'", AnalyticsSdk.escape(url)),null);
            if(response1 == null){
                Dictionary<String, String> args = new Hashtable<String, String>();
                args.put("key", url);
                args.put("value", response);
                database.insert("cache_table",args,null);
            }else{
                ContentValues contentValues = new ContentValues();
                contentValues.put("value",response);
                database.update("cache_table",contentValues, String.format("key = '%s'", AnalyticsSdk.escape(url)));
            }
        }
    }

    /**
     * Returns the query result for the URL key as it stands; load treats both null and an empty
     * list as a miss.
     */
    public List<Dictionary<String, Object>> getCache(String url){
        if(database == null){
            initDatabase();
        }
        return database.query("cache_table",String.format("key = '%s'", AnalyticsSdk.escape(url)),null);
    }

    /**
     * Clears this request's callback and removes any equal request from both stacks. A request
     * that is already running still completes, but it has no callback to report to.
     */
    public void cancel(LoadRequest loadRequest){
        highPriorityStack.remove(loadRequest);
        lowPriorityStack.remove(loadRequest);
    }



    /**
     * Builds a new request from the old one's fields through load, so the cache check and queueing
     * happen again. The load mode is not copied, the new request is not returned, and a callback
     * cleared earlier stays absent.
     */
    public void retry(LoadRequest loadRequest){
        load(loadRequest.url, loadRequest.extras,loadRequest.priority,loadRequest.callback,loadRequest.useCache,loadRequest.postParams,loadRequest.saveToCache);
    }

    /**
     * Sends postParams form-encoded as UTF-8, with a 3-second connect timeout and a 5-second read
     * timeout. It returns the body whatever the status. I/O errors propagate unchecked into
     * LoadTask's catch block.
     */
    public String post(LoadRequest loadRequest) {
        HttpPost httppost = new HttpPost(loadRequest.url);
        try {
            // Add your data
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(loadRequest.postParams, "UTF-8");
            httppost.setEntity(entity);

            HttpParams httpParameters = new BasicHttpParams();

            // Set the timeout in milliseconds until a connection is established.
            int timeoutConnection = 3000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

            // Set the default socket timeout (SO_TIMEOUT) in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 5000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            // Instantiate an HttpClient
            DefaultHttpClient client = new DefaultHttpClient(httpParameters);
            try {
                HttpResponse response = client.execute(httppost);
                client.setParams(httpParameters);
                return EntityUtils.toString(response.getEntity());
            } finally {
                client.close();
            }

        } catch (ClientProtocolException e) {
            throw rethrowUnchecked(e);
        } catch (IOException e) {
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
