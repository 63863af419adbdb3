/*
 * Loads dashboard blocks from the global configuration, keeping only blocks whose type
 * DashboardBlockType recognises. It then walks every configured block that has collections and
 * asks ShopifyHelper to fetch those collections with their products. On success it stores the
 * result on the block and refreshes the LiveData so observers see it.
 */
package co.belvirex.app.main.dashboard

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.util.Log

import co.belvirex.app.main.dashboard.viewholders.DashboardBlockType
import co.belvirex.base.models.settings.SettingsBlock
import co.belvirex.base.utils.BelvirexConfiguration
import co.belvirex.base.utils.extensions.refresh
import co.belvirex.base.utils.helpers.ShopifyHelper

class DashboardViewModel(application: Application) : AndroidViewModel(application) {

    var blocksLiveData: MutableLiveData<List<SettingsBlock>> = MutableLiveData()

    init {
        // Becomes null when the configuration or its settings are missing.
        blocksLiveData.value = BelvirexConfiguration.app?.settings?.blocks?.filter {
            DashboardBlockType.fromString(it.type) != DashboardBlockType.UNKNOWN
        }

        BelvirexConfiguration.app?.settings?.blocks?.forEach { block ->
            if (block.collections != null) {
                block.collections?.let { collectionList ->
                    ShopifyHelper.getCollectionsWithProducts(collectionList,
                        block.itemCount ?: 10,
                        {
                            block.collectionsObjects = it
                            blocksLiveData.refresh()
                        }, {
                            // On failure the error is only logged, and the block keeps no
                            // collection objects.
                            Log.e("Error", it.message)
                        })

                }
            }
        }
    }
}
