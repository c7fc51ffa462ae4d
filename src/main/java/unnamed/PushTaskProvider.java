/*
 * Supplies a task list to CidTaskRegistry as its task provider, building a fresh list on each
 * call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.baidu.push.cid.b.i.a;
import com.baidu.push.cid.b.i.b;
import com.baidu.push.cid.b.i.d;

public class PushTaskProvider implements CidTaskRegistry.TaskProvider {

	@Override
    public List<a> getTasks() {
        List<a> taskList = new ArrayList<a>();
        // The list holds a new d instance followed by a new b instance, in that order.
        taskList.add(new d());
        taskList.add(new b());
        return taskList;
    }
    
}
