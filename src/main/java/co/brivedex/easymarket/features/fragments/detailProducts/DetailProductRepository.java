/*
 * An empty type, which DetailProductRepositoryImpl implements without adding any methods.
 */
package co.brivedex.easymarket.features.fragments.detailProducts;

public interface DetailProductRepository {
}
