package app.main.callback;

import com.dravator.map.project.bean.FieldBean;

public final class FieldBeanFactory {
	// Fills the given bean and hands back a fresh, empty one
	public static FieldBean fillFieldBean(FieldBean field, long updateTime, boolean sys, String inputType) {
		field.setUpdateTime(updateTime);
		field.setSys(sys);
		field.setInputType(inputType);
		// The filled bean is not returned; the caller gets a new FieldBean with nothing set.
		return new FieldBean();
	}
}
