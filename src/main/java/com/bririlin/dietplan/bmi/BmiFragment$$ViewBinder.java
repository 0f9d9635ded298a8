/*
 * Connects the fragment's bound fields and handler methods to the views of an inflated layout.
 * bind looks up each view by id in source, casts it to the field's declared type and stores it on
 * the target. It also attaches listeners: the five numeric input fields report every text change
 * to target.onTextChanged, and four buttons report clicks to the fragment's move and unit-toggle
 * methods. unbind only nulls the stored view references. bind must run before the fragment touches
 * any of these fields.
 */
package com.bririlin.dietplan.bmi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririlin.dietplan.R;

public class BmiFragment$$ViewBinder<T extends BmiFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description string that names the field or method; the library uses it in
   * its error when the id is absent from the layout. The single local view is reassigned for every
   * lookup, so each listener is attached before the next lookup replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_age, "field 'etAge' and method 'onTextChanged'");
    // castView returns the view typed as the field's declared type. The listener below goes on the
    // same view object, cast to TextView, which covers EditText.
    target.etAge = finder.castView(view, R.id.et_age, "field 'etAge'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Only the during-change callback does anything. The after and before callbacks are left
      // empty, so each edit, paste or setText produces exactly one call into the fragment.
      @Override public void afterTextChanged(Editable s) {
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The target method takes no arguments, so the watcher drops the changed text and the
        // fragment re-reads every input field itself.
        target.onTextChanged();
      }
    });
    view = finder.findRequiredView(source, R.id.et_weight, "field 'etWeight' and method 'onTextChanged'");
    target.etWeight = finder.castView(view, R.id.et_weight, "field 'etWeight'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable s) {
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }
    });
    // Both the centimetre field and the feet and inch fields get listeners even though only one
    // height layout is visible at a time. Text changes in the hidden fields therefore still
    // trigger a recalculation.
    view = finder.findRequiredView(source, R.id.et_height, "field 'etHeight' and method 'onTextChanged'");
    target.etHeight = finder.castView(view, R.id.et_height, "field 'etHeight'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable s) {
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }
    });
    view = finder.findRequiredView(source, R.id.et_height_ft, "field 'etHeightft' and method 'onTextChanged'");
    target.etHeightft = finder.castView(view, R.id.et_height_ft, "field 'etHeightft'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable s) {
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }
    });
    // The inch field binds to the id et_height_ft_sub, so the field name and the id suffix differ.
    view = finder.findRequiredView(source, R.id.et_height_ft_sub, "field 'etHeightIn' and method 'onTextChanged'");
    target.etHeightIn = finder.castView(view, R.id.et_height_ft_sub, "field 'etHeightIn'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(Editable s) {
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }
    });
    // From here on the views get no listeners; the fragment only writes to them or toggles their
    // visibility.
    view = finder.findRequiredView(source, R.id.tv_bmi, "field 'tvBmi'");
    target.tvBmi = finder.castView(view, R.id.tv_bmi, "field 'tvBmi'");
    // The layout containers are stored without castView because their fields are declared as plain
    // View.
    view = finder.findRequiredView(source, R.id.layout_height_ft, "field 'loFt'");
    target.loFt = view;
    view = finder.findRequiredView(source, R.id.layout_height_cm, "field 'loCm'");
    target.loCm = view;
    view = finder.findRequiredView(source, R.id.tv_underweight, "field 'tvUnderWeight'");
    target.tvUnderWeight = finder.castView(view, R.id.tv_underweight, "field 'tvUnderWeight'");
    view = finder.findRequiredView(source, R.id.tv_healty, "field 'tvHealty'");
    target.tvHealty = finder.castView(view, R.id.tv_healty, "field 'tvHealty'");
    view = finder.findRequiredView(source, R.id.tv_overweight, "field 'tvOverweight'");
    target.tvOverweight = finder.castView(view, R.id.tv_overweight, "field 'tvOverweight'");
    view = finder.findRequiredView(source, R.id.tv_obese, "field 'tvObese'");
    target.tvObese = finder.castView(view, R.id.tv_obese, "field 'tvObese'");
    view = finder.findRequiredView(source, R.id.tv_underweight_range, "field 'tvUnderWeightRange'");
    target.tvUnderWeightRange = finder.castView(view, R.id.tv_underweight_range, "field 'tvUnderWeightRange'");
    view = finder.findRequiredView(source, R.id.tv_healty_range, "field 'tvHealtyRange'");
    target.tvHealtyRange = finder.castView(view, R.id.tv_healty_range, "field 'tvHealtyRange'");
    view = finder.findRequiredView(source, R.id.tv_overweight_range, "field 'tvOverweightRange'");
    target.tvOverweightRange = finder.castView(view, R.id.tv_overweight_range, "field 'tvOverweightRange'");
    view = finder.findRequiredView(source, R.id.tv_obese_range, "field 'tvObeseRange'");
    target.tvObeseRange = finder.castView(view, R.id.tv_obese_range, "field 'tvObeseRange'");
    view = finder.findRequiredView(source, R.id.iv_body_shape, "field 'ivBodyShape'");
    target.ivBodyShape = finder.castView(view, R.id.iv_body_shape, "field 'ivBodyShape'");
    // The program button is both a stored field and a click source. The fragment turns its
    // clickability on and off, and while it is clickable a tap reaches move through
    // DebouncingOnClickListener, which collapses rapid repeated taps.
    view = finder.findRequiredView(source, R.id.bt_program_active, "field 'btProgramActive' and method 'move'");
    target.btProgramActive = finder.castView(view, R.id.bt_program_active, "field 'btProgramActive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.move();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_get_program_active, "field 'luGetProgramActive'");
    target.luGetProgramActive = view;
    view = finder.findRequiredView(source, R.id.layout_get_program_disable, "field 'luGetProgramDisable'");
    target.luGetProgramDisable = view;
    view = finder.findRequiredView(source, R.id.iv_bmi_gender, "field 'ivGender'");
    target.ivGender = finder.castView(view, R.id.iv_bmi_gender, "field 'ivGender'");
    view = finder.findRequiredView(source, R.id.iv_bmi_weight, "field 'ivWeight'");
    target.ivWeight = finder.castView(view, R.id.iv_bmi_weight, "field 'ivWeight'");
    view = finder.findRequiredView(source, R.id.iv_bmi_height, "field 'ivHeight'");
    target.ivHeight = finder.castView(view, R.id.iv_bmi_height, "field 'ivHeight'");
    // The three unit buttons have no field; only their click handlers are wired, each calling one
    // toggle method on the fragment.
    view = finder.findRequiredView(source, R.id.btn_gender, "method 'onChangedGender'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onChangedGender();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_weight, "method 'onChangedWeight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onChangedWeight();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_height, "method 'onChangedHeight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onChangedHeight();
        }
      });
  }

  /**
   * Nulls every field assigned in bind, so the fragment holds no view references after unbinding.
   * The text watchers and click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.etAge = null;
    target.etWeight = null;
    target.etHeight = null;
    target.etHeightft = null;
    target.etHeightIn = null;
    target.tvBmi = null;
    target.loFt = null;
    target.loCm = null;
    target.tvUnderWeight = null;
    target.tvHealty = null;
    target.tvOverweight = null;
    target.tvObese = null;
    target.tvUnderWeightRange = null;
    target.tvHealtyRange = null;
    target.tvOverweightRange = null;
    target.tvObeseRange = null;
    target.ivBodyShape = null;
    target.btProgramActive = null;
    target.luGetProgramActive = null;
    target.luGetProgramDisable = null;
    target.ivGender = null;
    target.ivWeight = null;
    target.ivHeight = null;
  }
}
