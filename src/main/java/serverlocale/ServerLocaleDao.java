package serverlocale;

import java.util.List;

import ru.mibetec.model.server_locale.local.ServerLocale;

/**
 * The locales the server offers (table ServerLocale).
 */
public interface ServerLocaleDao {

    void deleteAll();

    void insertAll(List<ServerLocale> locales);

    List<ServerLocale> getAll();
}
