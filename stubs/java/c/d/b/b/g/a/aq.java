package c.d.b.b.g.a;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the AdMob SDK's request builder; d holds the test device ids. */
public class aq {
    public final List<String> d = new ArrayList<>();
}
