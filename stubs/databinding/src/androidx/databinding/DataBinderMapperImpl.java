// Stand-in for the app-level mapper that the data-binding compiler writes for an application: it
// merges the mappers of the app's modules. The module mappers are looked up by name, so a module
// whose mapper is not (yet) in the build is simply left out.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    private static final String[] MODULE_MAPPERS = {
            "com.velvinia.treasure.DataBinderMapperImpl",
            "com.velvinia.treasure.login.DataBinderMapperImpl",
            "com.velvinia.treasure.main.DataBinderMapperImpl",
            "com.velvinia.treasure.mine.DataBinderMapperImpl",
            "com.velvinia.treasure.message.DataBinderMapperImpl",
            "com.velvinia.treasure.college.DataBinderMapperImpl",
            "com.velvinia.treasure.examination.DataBinderMapperImpl",
            "com.velvinia.treasure.manage.DataBinderMapperImpl",
            "com.velvinia.treasure.module_mall.DataBinderMapperImpl",
            "com.velvinia.treasure.moudle_electronic_certificate.DataBinderMapperImpl",
            "com.velvinia.lib_base.DataBinderMapperImpl",
            "com.mirovel.dynamic_form.DataBinderMapperImpl",
    };

    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        for (String name : MODULE_MAPPERS) {
            try {
                Class<?> type = Class.forName(name);
                addMapper((DataBinderMapper) type.getDeclaredConstructor().newInstance());
            } catch (ClassNotFoundException absent) {
                // that module has no data-binding layouts in this build
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + name, e);
            }
        }
    }
}
