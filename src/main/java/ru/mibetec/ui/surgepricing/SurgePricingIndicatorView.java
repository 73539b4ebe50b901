package ru.mibetec.ui.surgepricing;

import moxy.MvpView;

/**
 * Вью для индикатора "Повышенный спрос"
 */
public interface SurgePricingIndicatorView extends MvpView {
  /**
   * Показать индикатор с данным заголовком
   */
  void showIndicator(CharSequence text);

  /**
   * Скрыть индикатор
   */
  void hideIndicator();
}
