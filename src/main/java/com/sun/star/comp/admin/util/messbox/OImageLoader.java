package com.sun.star.comp.admin.util.messbox;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;

/**
 * Helper class to load images.
 * The image is read from the resource stream first; if that fails,
 * it is loaded from the resource URL.
 */
public class OImageLoader
{
    /**
     * Maps file name to loaded Image; shared by all callers and never expires until flushCache.
     */
    private static Hashtable cache = new Hashtable();
    
// methods

    /**
     * Loads an image and caches it for further use.
     * 
     * @param   fileName   The file name of the resource containing the image (e.g. /images/foo.gif)
     * @return  An <code>Image</code> or null if the image could not be loaded.
     */
	public static Image loadImage(String fileName)
    {
        Image result;
        
        result = (Image)cache.get(fileName);
        if (result != null) return result;
        
        // Reading from the stream first yields fully loaded bytes; any exception here,
        // including a null stream, falls through to the URL path. The stream is closed either way.
        try (InputStream istream = imageLoaderClass.getResourceAsStream(fileName))
        {
            // Reads to the end of the stream, whatever available() reports on the way.
            byte[] imagedata = istream.readAllBytes();
            
            result = Toolkit.getDefaultToolkit().createImage(imagedata);
            cache.put(fileName, result);
            return result;
        }
        catch (Exception ex)
        {
        }
        
        try
        {
            // Fallback path: getImage loads lazily, so a bad URL may only show up later as an
            // empty image rather than an exception here.
            URL url = imageLoaderClass.getResource(fileName);
            result = Toolkit.getDefaultToolkit().getImage(url);
            cache.put(fileName, result);
            return result;
        }
        catch (Exception ex)
        {
            System.err.println("ImageLoader() can't load '" + fileName + "' with class '" + imageLoaderClass.getName() + "'.");
            return null;
        }
    }
    
    /**
      * Flush the image cache.
      */
     public static void flushCache()
     {
         // Both clearing and replacing the table, so references to the old table also see it
         // empty.
         cache.clear();
         cache = new Hashtable();
     }

    /**
     * Resources are looked up relative to this class's class loader.
     */
    static Class imageLoaderClass = OImageLoader.class;
}
/* Local Variables:    */
/* tab-width: 4        */
/* End:                */
