/*
 * Orders (post id, timestamp) pairs by their Long arg2, largest first, so newer posts sort ahead
 * of older ones.
 */
package app.feed;

import com.evrovan.media.odomamedia.Utils.ObjektPaar;

import java.util.Comparator;

public class PairComparator implements Comparator {
    public PairComparator(HomeFragment owner) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        ObjektPaar paar1 = (ObjektPaar) o1;
        ObjektPaar paar2 = (ObjektPaar) o2;


        // Example: arg2 values 5 and 9 give 1, so the pair with 9 sorts first; equal values give
        // 0.
        return ((((Long)paar1.getArg2())).longValue()) > ((((Long)paar2.getArg2())).longValue()) ? -1 : (((Long)paar1.getArg2()).longValue()) < ((Long)paar2.getArg2()).longValue() ? 1 : 0;
    }
}
