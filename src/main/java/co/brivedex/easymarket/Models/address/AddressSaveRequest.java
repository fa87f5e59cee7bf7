package co.brivedex.easymarket.Models.address;

/**
 * Body of users/addresses/save. No caller builds one yet, so it has no fields.
 */
public class AddressSaveRequest {
}
