/*
 * Writes a FormTemplateBean into the object store in two collect calls, passing its nine non-id
 * fields under property ids read from FormTemplateBean_. The second call carries the bean's id and
 * flag 2 and returns the id the store used, which put writes back into the bean.
 */
package com.dravator.map.project.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class FormTemplateBeanCursor extends Cursor {
    private static final int __ID_uid = FormTemplateBean_.uid.id;
    private static final int __ID_name = FormTemplateBean_.name.id;
    private static final int __ID_template = FormTemplateBean_.template.id;
    private static final int __ID_desc = FormTemplateBean_.desc.id;
    private static final int __ID_industry = FormTemplateBean_.industry.id;
    private static final int __ID_shape = FormTemplateBean_.shape.id;
    private static final int __ID_createTime = FormTemplateBean_.createTime.id;
    private static final int __ID_updateTime = FormTemplateBean_.updateTime.id;
    private static final int __ID_isDelete = FormTemplateBean_.isDelete.id;

    private static final FormTemplateBean_.FormTemplateBeanIdGetter ID_GETTER = FormTemplateBean_.__ID_GETTER;

    public FormTemplateBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FormTemplateBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Object o) {
        FormTemplateBean entity = (FormTemplateBean) o;
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(Object o) {
        FormTemplateBean entity = (FormTemplateBean) o;
        String uid = entity.getUid();
        // A null string passes 0 instead of its property id, so that value is left out of the
        // call.
        int __id2 = uid != null ? __ID_uid : 0;
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        String template = entity.getTemplate();
        int __id4 = template != null ? __ID_template : 0;
        String desc = entity.getDesc();
        int __id5 = desc != null ? __ID_desc : 0;
        // First call: flag 1, a zero id, and the four strings uid, name, template and desc.
        collect400000(this.cursor, 0, 1, __id2, uid, __id3, name, __id4, template, __id5, desc);

        String industry = entity.getIndustry();
        int __id8 = industry != null ? __ID_industry : 0;
        String shape = entity.getShape();
        int __id9 = shape != null ? __ID_shape : 0;
        // The closing call puts industry and shape into two string slots and leaves the other two
        // empty. It places createTime, updateTime and the int isDelete into the three long slots,
        // and leaves every slot after that unused.
        long id = collect313311(this.cursor, entity.getId(), 2, __id8, industry, __id9, shape, 0, null, 0, null, __ID_createTime, entity.getCreateTime(), __ID_updateTime, entity.getUpdateTime(), __ID_isDelete, entity.getIsDelete(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // Keeps the bean in step with the store, so its next put passes this id.
        entity.setId(id);
        return id;
    }

    @Internal
    public static final class Factory implements CursorFactory<FormTemplateBean> {
        @Override
        public Cursor<FormTemplateBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FormTemplateBeanCursor(tx, cursor, boxStore);
        }
    }
}
