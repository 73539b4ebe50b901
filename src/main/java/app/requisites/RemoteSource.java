package app.requisites;

import com.zenberel.delivery.model.user.requisites.structure.Requisite;

import java.util.List;

/**
 * Gives the requisites a courier of the current country fills in.
 */
public interface RemoteSource {

    List<Requisite> getRequisites();
}
