package unnamed;

import java.util.List;

import com.baidu.push.cid.b.i.a;

/**
 * Stand-in for part of the Baidu push SDK (a push service; not served by any registry), under
 * the name the app uses: where the push service gets the tasks it runs when it starts.
 */
public class CidTaskRegistry {

    public interface TaskProvider {
        List<a> getTasks();
    }
}
