package co.brivedex.easymarket.features.fragments.message;

import co.brivedex.easymarket.Models.Messages.Messages;

import h.b.l_2;

/**
 * The presenter depends on this interface rather than on the repository class.
 */
public interface MessageDataSource {
    l_2<Messages> fetchMessages();

}
