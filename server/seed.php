<?php
// Installs WordPress with 12 posts: post N dated 2026-01-N, titled "Post N" (3: "Fish & Chips"), in
// News, Sport or Tech by N % 3, tagged "even" if N is, "zebra" in 4, 8, 12, 2 sticky, an image on
// all but 5 and 10.
define('WP_INSTALLING', true);
require '/usr/share/wordpress/wp-load.php';
function wp_new_blog_notification() {}
require ABSPATH . 'wp-admin/includes/upgrade.php';
wp_install('News', 'admin', 'admin@example.com', true, '', 'admin');
wp_delete_post(1, true);
update_option('permalink_structure', '/%postname%/');
foreach (['News', 'Sport', 'Tech'] as $name) $cats[] = wp_insert_term($name, 'category')['term_id'];
for ($n = 1; $n <= 12; $n++) {
  $id = wp_insert_post([
    'post_title' => $n == 3 ? 'Fish & Chips' : "Post $n",
    'post_content' => "<p>Body of post $n" . ($n % 4 ? '' : ' about a zebra') . '.</p>',
    'post_status' => 'publish',
    'post_date' => sprintf('2026-01-%02d 10:00:00', $n),
    'post_category' => [$cats[$n % 3]],
    'tags_input' => $n % 2 ? [] : ['even'],
  ]);
  if ($n == 2) stick_post($id);
  if ($n % 5 == 0) continue;
  ob_start();
  imagepng(imagecreatetruecolor(300, 200));
  $file = wp_upload_bits("post-$n.png", null, ob_get_clean())['file'];
  $media = wp_insert_attachment(['post_mime_type' => 'image/png'], $file, $id);
  wp_update_attachment_metadata($media, wp_generate_attachment_metadata($media, $file));
  set_post_thumbnail($id, $media);
}
