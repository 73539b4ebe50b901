package ru.mibetec.model.analytics.events;

/**
 * Показ экрана с информацией и кодом
 */
public final class PromoCodeScreenOpened extends Event {

    /**
     * Shared singleton; the event holds neither the code nor screen data.
     */
    public static final PromoCodeScreenOpened INSTANCE = new PromoCodeScreenOpened();

    private PromoCodeScreenOpened() {
        super("promo_code_screen_opened");
    }
}
