/*
 * Keeps a local history of received notifications in the default Realm and lets callers list them
 * and mark them read. Inserts are upserts, and entries whose action is "REMOVE" are never stored.
 * The write methods close their Realm instance after a single transaction.
 */
package com.velvotia.serveturelibrary.util

import com.velvotia.serveturelibrary.model.VelvotiaNotification
import io.realm.Realm

class NotificationHistoryManager {
    
    fun insertNotification(velvotiaNotification: VelvotiaNotification) {

        // Notifications with the "REMOVE" action are dropped instead of saved.
        if (velvotiaNotification.action == "REMOVE") return

        val realm = Realm.getDefaultInstance()
        // use closes this Realm instance once the transaction finishes, even if it throws.
        realm.use { it ->
            it.executeTransaction {
                it.copyToRealmOrUpdate(velvotiaNotification)
            }
        }
    }

    fun getAllNotification(): List<VelvotiaNotification> {
        val realm = Realm.getDefaultInstance()
        var notifications: List<VelvotiaNotification> = emptyList()

        try {
            // findAll returns live Realm results tied to this open instance, not a detached copy.
            val result = realm.where(VelvotiaNotification::class.java).findAll()
            notifications = result
        } catch (e: Exception){
            // If the query fails, the caller gets an empty list.
            e.printStackTrace()
        }
        return notifications
    }

    fun setNotificationRead(notificationId: String) {
        val realm = Realm.getDefaultInstance()
        realm.use { it ->
            it.executeTransaction {
                // If no record matches notificationId, nothing changes.
                val notification = it
                    .where(VelvotiaNotification::class.java)
                    .equalTo("id", notificationId)
                    .findFirst()
                if (notification != null) {
                    notification.setRead(true)
                    it.copyToRealmOrUpdate(notification)
                }
            }
        }
    }

    fun setAllRead() {
        val realm = Realm.getDefaultInstance()
        realm.use { it ->
            it.executeTransaction {
                val notifications = it
                    .where(VelvotiaNotification::class.java)
                    .findAll()
                notifications?.forEach { notification ->
                    notification.setRead(true)
                    it.copyToRealmOrUpdate(notification)
                }
            }

        }
    }

}
