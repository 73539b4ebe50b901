package ru.mibetec.ui.time_interval_picker;

import java.util.List;

import moxy.MvpView;

/**
 * Вью для выбора даты и интервала времени
 */
public interface DateTimeIntervalPickerView extends MvpView {
  /**
   * Показать варианты времени начала
   */
  void showStartTimes(List startTimes);

  /**
   * Показать дни для выбора
   */
  void showDates(List datesToShow);

  /**
   * Показать варианты времени окончания
   */
  void showEndTimes(List endTimes);

  /**
   * Прокрутить к дате
   */
  void scrollToDate(int date, boolean smoothScroll);

  /**
   * Прокрутить к времени окончания
   */
  void scrollToEndTime(int endTime, boolean smoothScroll);

  /**
   * Прокрутить к времени начала
   */
  void scrollToStartTime(int startTime, boolean smoothScroll);

  /**
   * Установить заголовок кнопки
   */
  void setSelectButtonTitle(CharSequence text);
}
