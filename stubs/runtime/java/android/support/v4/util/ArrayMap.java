// Stand-in for android.support.v4.util.ArrayMap (support library): a Map; HashMap serves.
package android.support.v4.util;

import java.util.HashMap;

public class ArrayMap<K, V> extends HashMap<K, V> {
}
