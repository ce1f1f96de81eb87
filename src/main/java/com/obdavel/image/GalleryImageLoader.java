package com.obdavel.image;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

public class GalleryImageLoader
{
  /**
   * Returns every external-storage image path, newest first by modification date. An empty store
   * gives an empty list.
   */
  public static ArrayList<GalleryImage> loadGalleryImages (Context context)
  {
    ArrayList<GalleryImage> galleryList = new ArrayList<GalleryImage>();
    // which image properties are we querying
    String[] projection = new String[]
    { MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.DATE_MODIFIED };

    // content:// style URI for the "primary" external storage volume
    Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    // Make the query.
    Cursor cur = context.getContentResolver()
        .query (images, projection, // Which columns to return
            null, // Return all rows
            null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");

    try
    {
      int pathColumnIndex = cur.getColumnIndexOrThrow (MediaStore.Images.Media.DATA);
      // The result is unused, but the call throws if the bucket name column is absent.
      cur.getColumnIndexOrThrow (MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

      while (cur.moveToNext())
      {
        // Get the field values
        String imagePath = cur.getString (pathColumnIndex);

        galleryList.add (new GalleryImage (imagePath));
      }
    }
    finally
    {
      cur.close();
    }

    return galleryList;
  }
}
