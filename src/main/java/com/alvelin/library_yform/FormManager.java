/*
 * Builds an Android form from a list of FormEntity records, which parse can create from JSON, and
 * keeps entities, views and show/hide rules in step. The constructor indexes the entities by
 * submit key. render then creates one view for each entity of a known type and attaches value
 * watchers built from that entity. It also records each rule in dependentMap under the submit key
 * of the field it depends on. updateDependents re-checks those rules for one changed entity, and
 * getSubmitValues collects the values of visible fields, so both need render to have run first.
 */
package com.alvelin.library_yform;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alvelin.library_yform.entity.EditEntity;
import com.alvelin.library_yform.entity.FormEntity;
import com.alvelin.library_yform.entity.RuleEntity;
import com.alvelin.library_yform.entity.SelectionBoxEntity;
import com.alvelin.library_yform.entity.StructureEntity;
import com.alvelin.library_yform.utils.BooleanTypeAdapter;
import com.alvelin.library_yform.view.FormAutoIDView;
import com.alvelin.library_yform.view.FormCheckBoxView;
import com.alvelin.library_yform.view.FormDateView;
import com.alvelin.library_yform.view.FormDropdownView;
import com.alvelin.library_yform.view.FormEditView;
import com.alvelin.library_yform.view.attachment.ImageAttachmentView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import form.FormEntityValueWatcher;
import form.FormManagerValueWatcher;

public class FormManager {

	/**
	* 用于监听表单字段值的更改
	*/
	public static interface FieldChangeListener {
		//表单字段名称
        void onChanged(String name);
	}

	/**
	 * Maps a submit key to the view render built for it; a later entity with the same key replaces
	 * the earlier view. Rules find the view to show or hide here.
	 */
	public HashMap<String, View> viewMap = new HashMap<>();
	/**
	 * Filled once by the constructor, so a rule's source field can be found wherever it sits in
	 * the list.
	 */
	public HashMap<String, FormEntity> entityMap = new HashMap<>();
	/**
	 * Key is a rule's condition, the submit key of the source field; the value is the list of
	 * entities whose visibility follows that field. render fills it and updateDependents reads it.
	 */
	public HashMap<String, List<FormEntity>> dependentMap = new HashMap<>();
	public HashMap<String, FieldChangeListener> listenerMap = new HashMap<>();

	/**
	 * An entity whose submit key is absent from values is set to null. Only the entities change:
	 * views already built by render are not refreshed here, so call this before render if the
	 * values should appear. Returns this for chaining.
	 */
	public FormManager setValues(Map<String, String> values) {
		if (entities == null) {
			return this;
		}
		for (FormEntity entity : entities) {
			entity.setValue(values.get(entity.getSubmitKey()));
		}
		return this;
	}

	/**
	 * 函数将自动创建相关的表单字段并将它们添加到依赖视图
	 * @param container 视图容器
	 * @param overlay   是否允许覆盖容器中已有的布局
	 * @return
     */
	public FormManager render(FrameLayout container, boolean overlay) {
		// With overlay false, a container that already has children is refused; with overlay true,
		// the next line removes every existing child.
		if (container.getChildCount() > 0 && !overlay) {
			throw new IllegalStateException("Form 不能注入，因为 container 已经包含了 Child View");
		}
		container.removeAllViews();
		// All field views go into one vertical LinearLayout that fills the container's width and
		// wraps its own height.
		LinearLayout viewGroup = new LinearLayout(container.getContext());
		viewGroup.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		viewGroup.setLayoutParams(lp);

		// Views are appended in the order the entities are visited; getSubmitValues later reads
		// this list by the same index as entities.
		List<View> views = new ArrayList<View>();
		for (FormEntity entity : entities) {
			// Types are matched against the enum names ignoring case, so "Input" and "INPUT" both
			// build a text field. An entity whose type matches no branch gets no view.
			if (FormConstacts.FormType.input.name().equalsIgnoreCase(entity.getType())) {
				//创建 FormEditView并设置数据
				FormEditView editView = new FormEditView(viewGroup.getContext());
				String submitKey = entity.getSubmitKey();
				//设置调用页面系统的按钮
				if("Dsj_Elevation".equalsIgnoreCase(submitKey)){
					editView.iconView.setImageResource(R.mipmap.form_ele_icon);
					editView.iconView.setVisibility(View.VISIBLE);
				}else if("Dsj_Address".equalsIgnoreCase(submitKey)){
					editView.iconView.setImageResource(R.mipmap.form_address_get_icon);
					editView.iconView.setVisibility(View.VISIBLE);
				}else if("Dsj_Occurrence".equalsIgnoreCase(submitKey)){
					editView.iconView.setImageResource(R.mipmap.form_cz_icon);
					editView.iconView.setVisibility(View.VISIBLE);

					editView.occurrenceLayout.setVisibility(View.VISIBLE);
					editView.editText.setVisibility(View.GONE);
					editView.editExtraView.setVisibility(View.GONE);
				}
				editView.submitKey = submitKey;

				//设置字段名称
				String label = entity.getLabel();
				if (!TextUtils.isEmpty(label)) {
					editView.label.setText(label);
				}

				//设置是否必填项
				if (entity.isRequired()) {
					editView.required.setVisibility(View.VISIBLE);
				} else {
					// INVISIBLE rather than GONE keeps the required marker's space in the layout
					// when the field is optional.
					editView.required.setVisibility(View.INVISIBLE);
				}

				//设置编辑框的提示信息
				String hint = entity.getHint();
				if (!TextUtils.isEmpty(hint)) {
					editView.editText.setHint(hint);
				}

				//设置编辑框的初始值
				String value = entity.getValue();
				editView.setValue(value);
				// The watcher is created after setValue, and the listeners below are attached
				// after that, so loading the initial value reports no change; only later edits
				// reach the watcher.
				final FormManagerValueWatcher watcher = new FormManagerValueWatcher(this, entity, 0);

				//Dsj_Occurrence 字段使用两个输入框
				if("Dsj_Occurrence".equalsIgnoreCase(editView.submitKey)){
					// Both fields report the pair as one value, which setValue splits again.
					editView.occurrenceFirstEdit.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {}

						@Override
						public void afterTextChanged(Editable s) {
							watcher.onResult(editView.getOccurrenceValue());
						}
					});
					editView.occurrenceSecondEdit.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {}

						@Override
						public void afterTextChanged(Editable s) {
							watcher.onResult(editView.getOccurrenceValue());
						}
					});
				}else{
					editView.editText.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {}

						@Override
						public void afterTextChanged(Editable s) {
							watcher.onResult(s.toString());
						}
					});
				}
				//设置编辑框的属性
				EditEntity editEntity = entity.getEdit();
				// Without an edit block, the field keeps the view's own enabled state and input
				// type.
				if (editEntity != null) {
					boolean bl = editEntity.isEnabled();
					editView.editText.setEnabled(bl);
					//设置输入的类型
					String editType = editEntity.getInputType();
					if (!TextUtils.isEmpty(editType)) {
						// The inputType string must spell a constant exactly, "text" or "number".
						// valueOf is case-sensitive and throws IllegalArgumentException for
						// anything else, such as "Number".
						editView.editText.setInputType(FormConstacts.FormEditInputType.valueOf(editType).getValue());
					} else {
						// An empty inputType falls back to multi-line plain text.
						editView.editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
					}
				}
				// Registered in viewMap under the submit key, which is how rules later find this
				// view.
				views.add(editView);
				//绑定 - submitKey : formEditView
				viewMap.put(entity.getSubmitKey(), editView);
			} else if (FormConstacts.FormType.checkbox.name().equalsIgnoreCase(entity.getType())) {
                final FormCheckBoxView checkBoxView = new FormCheckBoxView(viewGroup.getContext());
                List<SelectionBoxEntity> boxEntities = entity.getSelectionBox();
                // With a null or empty selection list, the view is still added, but without a
                // label, value, items or watcher.
                if (boxEntities != null && boxEntities.size() > 0) {
                    //设置多选框的字段
                    String label = entity.getLabel();
                    if (!TextUtils.isEmpty(label)) {
                        checkBoxView.label.setText(label);
                    }
                    //设置 required 标识
                    if (entity.isRequired()) {
                        checkBoxView.required.setVisibility(View.VISIBLE);
                    } else {
                        checkBoxView.required.setVisibility(View.INVISIBLE);
                    }
                    //传入初始值
                    String value = entity.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        // An empty initial value leaves the view's own default in place.
                        checkBoxView.value = value;
                    }
                    List<SelectionBoxEntity> selectionBox = entity.getSelectionBox();
                    if (selectionBox != null) {
                        // Appends the options to the adapter and notifies it so the list draws
                        // them.
                        checkBoxView.adapter.items.addAll(selectionBox);
                        checkBoxView.adapter.notifyDataSetChanged();
                    }
                    //数据改变的监听
                    checkBoxView.watcher = new FormManagerValueWatcher(this, entity, 1);
                }
                views.add(checkBoxView);
                viewMap.put(entity.getSubmitKey(), checkBoxView);
            } else if (FormConstacts.FormType.dropdown.name().equalsIgnoreCase(entity.getType())) {
                //创建选择视图 - 加载内容视图和数据
                final FormDropdownView formDropdownView = new FormDropdownView(viewGroup.getContext());
                String label = entity.getLabel();
                if (!TextUtils.isEmpty(label)) {
                    formDropdownView.label.setText(label);
                }
                //判断视图是否是必填项
                if (entity.isRequired()) {
                    formDropdownView.required.setVisibility(View.VISIBLE);
                } else {
                    formDropdownView.required.setVisibility(View.INVISIBLE);
                }
                formDropdownView.setTextEntity(entity.getOption());
                String value = entity.getValue();
                // The hint is applied only when there is no stored value; otherwise the stored
                // value goes to setFormText instead.
                if (TextUtils.isEmpty(entity.getValue())) {
                    String hint = entity.getHint();
                    if (!TextUtils.isEmpty(hint)) {
                        formDropdownView.contentView.setHint(hint);
                    }
                } else {
                    formDropdownView.setFormText(value);
                }
                formDropdownView.watcher = new FormManagerValueWatcher(this, entity, 2);
                formDropdownView.contentView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                views.add(formDropdownView);
                viewMap.put(entity.getSubmitKey(), formDropdownView);
            } else if (FormConstacts.FormType.image.name().equalsIgnoreCase(entity.getType())) {
                //添加照片/图片列表
                final ImageAttachmentView imageAttachmentView = new ImageAttachmentView(viewGroup.getContext());
                String label = entity.getLabel();
                if (!TextUtils.isEmpty(label)) {
                    imageAttachmentView.labelView.setText(label);
                }

                //设置 required 状态
                if (entity.isRequired()) {
                    imageAttachmentView.requiredView.setVisibility(View.VISIBLE);
                } else {
                    imageAttachmentView.requiredView.setVisibility(View.INVISIBLE);
                }
                String value = entity.getValue();
                //传入初始数据
                imageAttachmentView.setInitData(value);
                //初始化数据的监听
                imageAttachmentView.resultWatcher = new FormEntityValueWatcher(entity, 0);
                views.add(imageAttachmentView);
                viewMap.put(entity.getSubmitKey(), imageAttachmentView);
            } else if (FormConstacts.FormType.date.name().equalsIgnoreCase(entity.getType())) {
                final FormDateView dateView = new FormDateView(viewGroup.getContext());
                String label = entity.getLabel();
                if (!TextUtils.isEmpty(label)) {
                    dateView.label.setText(label);
                }
                //判断是否是必填项
                if (entity.isRequired()) {
                    dateView.required.setVisibility(View.VISIBLE);
                } else {
                    dateView.required.setVisibility(View.INVISIBLE);
                }
                String hint = entity.getHint();
                if (!TextUtils.isEmpty(hint)) {
                    dateView.contentText.setHint(hint);
                }
                dateView.setDate(entity.getValue());
                FormEntityValueWatcher watcher = new FormEntityValueWatcher(entity, 1);
                dateView.watcher = watcher;
                // setDate got the stored value; whatever text the view shows afterwards is passed
                // to the watcher once, so the entity is given the displayed date right away
                // instead of only after a pick.
                watcher.onResult(dateView.contentText.getText().toString());
                views.add(dateView);
                viewMap.put(entity.getSubmitKey(), dateView);
            } else if (FormConstacts.FormType.datetime.name().equalsIgnoreCase(entity.getType())) {
                //时间日期选择视图
                final FormDateView dateView = new FormDateView(viewGroup.getContext());
                dateView.showTime = true;
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date curDate = new Date(System.currentTimeMillis()); //获取当前时间
                // The text starts as the current time in yyyy-MM-dd HH:mm:ss form. setDate then
                // gets the stored value, and the text that results is reported to the watcher
                // below.
                dateView.contentText.setText(formatter.format(curDate));

                //设置日期视图的标题
                String label = entity.getLabel();
                if (!TextUtils.isEmpty(label)) {
                    dateView.label.setText(label);
                }
                //设置日期选择视图是否是必填项
                if (entity.isRequired()) {
                    dateView.required.setVisibility(View.VISIBLE);
                } else {
                    dateView.required.setVisibility(View.INVISIBLE);
                }
                String hint = entity.getHint();
                if (!TextUtils.isEmpty(hint)) {
                    dateView.contentText.setHint(hint);
                }
                dateView.setDate(entity.getValue());
                FormEntityValueWatcher watcher = new FormEntityValueWatcher(entity, 2);
                dateView.watcher = watcher;
                //初始化依赖
                watcher.onResult(dateView.contentText.getText().toString());
                views.add(dateView);
                viewMap.put(entity.getSubmitKey(), dateView);
            } else if (FormConstacts.FormType.autoIncrement.name().equalsIgnoreCase(entity.getType())) {
                //添加自动编号的视图
                final FormAutoIDView formAutoIDView = new FormAutoIDView(viewGroup.getContext());
                String label = entity.getLabel();
                if (!TextUtils.isEmpty(label)) {
                    formAutoIDView.label.setText(label);
                }
                //设置视图是否必填项
                if (entity.isRequired()) {
                    formAutoIDView.required.setVisibility(View.VISIBLE);
                } else {
                    formAutoIDView.required.setVisibility(View.INVISIBLE);
                }

                String value = entity.getValue();
                String prefix = entity.getPrefix();
                // The stored value is shown without its prefix, and replace removes every
                // occurrence: with prefix "NO-" and value "NO-0012", the field shows "0012". The
                // prefix appears once, trimmed, in the separate text view.
                if (!TextUtils.isEmpty(value)) {
                    if (TextUtils.isEmpty(prefix)) {
                        formAutoIDView.editText.setText(value);
                    } else {
                        formAutoIDView.editText.setText(value.replace(prefix, ""));
                    }
                }
                if (!TextUtils.isEmpty(prefix)) {
                    formAutoIDView.textView.setText(prefix.trim());
                }
                //初始化自动编号的字段的依赖
                final FormEntityValueWatcher watcher = new FormEntityValueWatcher(entity, 3);
                //文本改变的监听
                formAutoIDView.editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        watcher.onResult(s.toString());
                    }
                });
                //设置自动编号编辑视图为数字
                int inputType = FormConstacts.FormEditInputType.valueOf("number").getValue();
                formAutoIDView.editText.setInputType(inputType);
                views.add(formAutoIDView);
                viewMap.put(entity.getSubmitKey(), formAutoIDView);
            }
			//处理数据之间的依赖
			RuleEntity ruleEntity = entity.getRule();
			if (ruleEntity != null) {
				List<FormEntity> list = dependentMap.get(ruleEntity.getCondition());
				if (list == null) {
					list = new ArrayList<FormEntity>();
					dependentMap.put(ruleEntity.getCondition(), list);
				}
				// dependentMap lives on the manager, so calling render again would add the same
				// entity twice without this check.
				if (!list.contains(entity)) {
					list.add(entity);
				}
				//初始展示视图
				FormEntity sourceEntity = entityMap.get(ruleEntity.getCondition());
				// Only the "equals" operator, in any case, is evaluated; any other operator leaves
				// the view's visibility untouched.
				if ("equals".equalsIgnoreCase(ruleEntity.getOperator())) {
					// A condition that names no known submit key hides the field.
					if (sourceEntity == null) {
						viewMap.get(entity.getSubmitKey()).setVisibility(View.GONE);
					} else {
						boolean found = false;
						String value = sourceEntity.getValue();
						if (!TextUtils.isEmpty(value)) {
							// The source value is read as "|"-separated choices, and a match on
							// any one of them, ignoring case, shows the field. For example, rule
							// value "yes" with source "No|YES" matches on the second part. An
							// empty source value hides the field.
							String[] vals = value.split("\\|");
							for (int i = 0; i < vals.length; i++) {
								if (ruleEntity.getValue().equalsIgnoreCase(vals[i])) {
									found = true;
									break;
								}
							}
						}
						
						if (found) {
							viewMap.get(entity.getSubmitKey()).setVisibility(View.VISIBLE);
						} else {
							viewMap.get(entity.getSubmitKey()).setVisibility(View.GONE);
						}
					}
				}
			}
		}
		//将创建的 View 添加到依赖的视图中
		this.views = views;

		// Views are attached only after all of them are built and their starting visibility is
		// set; the group then becomes the container's only child.
		for (View view : views) {
			viewGroup.addView(view);
		}
		container.addView(viewGroup);
		return this;
	}

	/***
	 * 根据 entity 的当前值更新依赖于它的字段视图的可见性
	 * @param entity
	 */
	public final void updateDependents(FormEntity entity) {
		// Dependents are found by the changed entity's submit key; if no rule names that key,
		// there is no list and nothing changes.
		List<FormEntity> entityList = dependentMap.get(entity.getSubmitKey());
		if (entityList != null) {
			for (int i = 0; i < entityList.size(); i++) {
				FormEntity targetEntity = entityList.get(i);
				View view = viewMap.get(targetEntity.getSubmitKey());
				//判断条件是否满足
				RuleEntity ruleEntity = targetEntity.getRule();
				// Applies the same test as render's first pass, but against the entity's current
				// value. With rule value "b" and new value "a|B", the view becomes VISIBLE; an
				// empty value makes it GONE.
				if ("equals".equalsIgnoreCase(ruleEntity.getOperator())) {
					boolean found = false;
					String value = entity.getValue();
					if (!TextUtils.isEmpty(value)) {
						String[] vals = value.split("\\|");
						for (int j = 0; j < vals.length; j++) {
							if (ruleEntity.getValue().equalsIgnoreCase(vals[j])) {
								found = true;
								break;
							}
						}
					}
					if (found) {
						view.setVisibility(View.VISIBLE);
					} else {
						view.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/**
	 * Pairs views and entities by index, so it must be called after render. A view that is not
	 * VISIBLE, whether GONE or INVISIBLE, is skipped, and null or empty values are left out, so
	 * the map holds only shown, filled fields.
	 */
	public Map<String, String> getSubmitValues() {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < entities.size(); i++) {
			//使用可视Visibility 来判断，为 GONE 的任务是隐藏的视图，那么其字段将不会作为 submit 的数据
			if (views.get(i).getVisibility() != View.VISIBLE) {
				continue;
			}
			FormEntity entity = entities.get(i);
			if (entity != null && !TextUtils.isEmpty(entity.getValue())) {
				map.put(entity.getSubmitKey(), entity.getValue());
			}
		}
		return map;
	}

    /**
     * Returns the value of the first entity whose submit key equals comment, ignoring case. An
     * empty comment, no match, or a null value all give "" rather than null.
     */
    public String getValue2(String comment){

        if(TextUtils.isEmpty(comment)){
            return "";
        }

        for (int i = 0; i < entities.size(); i++) {
			FormEntity entity = entities.get(i);
			if (entity == null || !comment.equalsIgnoreCase(entity.getSubmitKey())) {
				continue;
			}

			if (entity.getValue() != null) {
				return entity.getValue();
			}else{
			    return "";
			}
		}

        return "";
    }


	//字段的数据集
	public List<FormEntity> entities;
	//字段的展示视图集合 注意顺序与 entities 一一对应
	public List<View> views;
	/**
	 * values must not be null. When two entities share a submit key, the later one wins in
	 * entityMap.
	 */
	public FormManager(List<FormEntity> values) {
		this.entities = values;

		//数据整理关系
		for (int i = 0; i < entities.size(); i++) {
			entityMap.put(entities.get(i).getSubmitKey(), entities.get(i));
		}
	}
	
	/**
	 * Returns null for a null or empty string; otherwise the JSON is read as a StructureEntity,
	 * and its form list becomes the manager's entities.
	 */
	public static FormManager parse(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		//为 boolean 和 Boolean 注册自定义的 GSON 解析
		Gson gson = new GsonBuilder()
				.registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
				.registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
				.create();
		StructureEntity structureEntity = gson.fromJson(json, StructureEntity.class);

		FormManager formManager = new FormManager(structureEntity.getForm());

		return formManager;
	}
}
