/*
 * Process-wide bitmap cache keyed by string: getInstance lazily creates the single instance,
 * initCache must run before get is called with a non-null key, and put quietly does nothing until
 * then.
 */
package app.launcher.page;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * BitmapCache caches bitmaps instances
 */

public class BitmapCache {
    private static BitmapCache instance;
    private LruCache<String,Bitmap> cache;

    public static BitmapCache getInstance(){
        if (instance==null){
            instance=new BitmapCache();
        }
        return instance;
    }

    /**
     * Never replaces an existing entry; the first bitmap stored under a key wins.
     */
    public void put(String key, Bitmap b){
        if (cache!=null&&cache.get(key)==null)
            cache.put(key,b);
    }

    public Bitmap get(String key){
        return key!=null?cache.get(key):null;
    }

    public void initCache(){
        // The budget is in kilobytes, one eighth of the heap limit: a 256 MB limit gives 262144 /
        // 8 = 32768 KB.
        int cacheSize= (int) (Runtime.getRuntime().maxMemory()/1024)/8;
        System.out.println("cache size = "+cacheSize);
        cache=new LruCache<String, Bitmap>(cacheSize)
        {
            protected int getBitmapSize(String key,Bitmap b) {
                return b.getRowBytes() * b.getHeight() / 1024;
            }

            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return getBitmapSize(key,bitmap);
            }
        };

    }
}
