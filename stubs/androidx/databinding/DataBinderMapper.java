// Plain stand-in for the data-binding runtime's mapper base class (not served here): only what
// com.caltavia.android2.DataBinderMapperImpl needs.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
