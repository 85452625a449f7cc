package unnamed;

import com.bumptech.glide.load.data.DataRewinder;

/**
 * Maps an object to a DataRewinder; getType reports the class it handles.
 */
public interface Resolver2 {
    DataRewinder resolve(Object obj);
    Class getType();
}
