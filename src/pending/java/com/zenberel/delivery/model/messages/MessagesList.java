/*
 * Keeps a server-backed message list for Pageable: performUpdate reloads it from scratch and
 * performPaging appends the next batch. Subclasses build the request through getRequest, whose
 * flag says whether it is a page load, and turn response JSON into items through parseResponse.
 * Both paths share the items list, the canLoadMore flag and the nextPage counter. On a failed
 * request or parse they return an error and leave that state untouched; null means success.
 */
package com.zenberel.delivery.model.messages;

import com.zenberel.delivery.model.Pageable;
import com.zenberel.delivery.model.server.ServerApi;
import com.zenberel.delivery.model.server.ServerRequest;
import com.zenberel.delivery.model.server.ServerResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.logging.Logger;
import ru.mibetec.base.model.network.Consts;

public abstract class MessagesList<T> extends Pageable<T>
{
	protected ArrayList<T> items = new ArrayList<T>();
	protected boolean canLoadMore;
	/**
	 * Starts at 1 and grows by one per successful page; this class never sends it, so subclasses
	 * decide whether to use it.
	 */
	protected int nextPage = 1;

	@Override
	public boolean canLoadMore()
	{
		return canLoadMore;
	}

	@Override
	public List<T> getItems()
	{
		// The view wraps the list current at call time; after performUpdate replaces items, an
		// earlier view still shows the old list.
		return Collections.unmodifiableList(items);
	}

	@Override
	protected Consts.Errors performPaging()
	{
		ServerResponse response = ServerApi.execute(getRequest(true));
		if (response.isSuccessful())
		{
			try
			{
				ArrayList<T> items = parseResponse(response.getData());

				nextPage++;

				// Only an empty batch stops paging, so one extra request is spent to learn the end
				// was reached.
				canLoadMore = (items.size() > 0);
				this.items.addAll(items);
			}
			catch (Exception exception)
			{
				Logger.error("Cannot update messages list", exception);
				Logger.warn("SERVER: Cannot parse " + MessagesList.this.getClass().getSimpleName(), exception);

				return Consts.Errors.UNKNOWN_ERROR;
			}

			return null;
		}
		else
		{
			return response.getError();
		}
	}

	@Override
	protected Consts.Errors performUpdate()
	{
		ServerResponse response = ServerApi.execute(getRequest(false));
		if (response.isSuccessful())
		{
			try
			{
				ArrayList<T> items = parseResponse(response.getData());

				canLoadMore = (items.size() > 0);
                this.items = items;
			}
			catch (Exception exception)
			{
				Logger.error("Cannot update messages list", exception);
				Logger.warn("SERVER: Cannot parse " + MessagesList.this.getClass().getSimpleName(), exception);

				return Consts.Errors.UNKNOWN_ERROR;
			}

			// Reset only after a successful parse, so a failed update keeps the old page position.
			nextPage = 1;
			return null;
		}
		else
		{
			return response.getError();
		}
	}

	@Override
	protected long getTimeBetweenUpdates()
	{
		return 0;
	}

	protected abstract ServerRequest getRequest(boolean paging);
	protected abstract ArrayList<T> parseResponse(JSONObject data) throws JSONException;
}
