// Stand-in for ML Kit Translate's per-model loader: its model handle, back-off config and pending load task.
package translate;

import com.google.android.gms.tasks.Task;

public class ModelLoader {
    public static final LoadLog LOG = new LoadLog();

    public final ModelHandle handle;
    public final LoadConfig config;
    public Task<Object> loadTask;

    public ModelLoader(ModelHandle handle, LoadConfig config) {
        this.handle = handle;
        this.config = config;
    }
}
